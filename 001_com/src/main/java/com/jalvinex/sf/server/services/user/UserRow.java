/*
 * Mutable holder for one user's listing fields: a UserKey id and five strings, each read and
 * written by a plain getter and setter. Every field starts null, and each setter stores its
 * argument as given, with no checks.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.types.UserKey;

public class UserRow {
  private UserKey mId;
  private String mUsername;
  private String mFullName;
  private String mEmail;
  private String mOrganization;
  /**
   * Stored as free text; nothing here ties it to the UserStatus values.
   */
  private String mStatus;

  public UserKey getId() {
    return mId;
  }

  public void setId(UserKey id) {
    mId = id;
  }

  public String getUsername() {
    return mUsername;
  }

  public void setUsername(String username) {
    mUsername = username;
  }

  public String getFullName() {
    return mFullName;
  }

  public void setFullName(String fullName) {
    mFullName = fullName;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  public String getOrganization() {
    return mOrganization;
  }

  public void setOrganization(String organization) {
    mOrganization = organization;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }
}
