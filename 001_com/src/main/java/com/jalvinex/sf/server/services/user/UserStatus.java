package com.jalvinex.sf.server.services.user;

/** The status values of a user account. */
public final class UserStatus {
  public static final UserStatus ACTIVE = new UserStatus("active");

  private final String mValue;

  /**
   * Private, so the constants declared here are the only instances and == compares them.
   */
  private UserStatus(String value) {
    mValue = value;
  }

  public String getValue() {
    return mValue;
  }
}
