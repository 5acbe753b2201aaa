package com.jalvinex.sf.server.services.access.rbac;

/** One role path: its type and the path in the repository. */
public class RolePathRow {
  /**
   * Both fields are null until set, and the setters accept any value, including null.
   */
  private String mType;
  private String mValue;

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    mType = type;
  }

  public String getValue() {
    return mValue;
  }

  public void setValue(String value) {
    mValue = value;
  }
}
