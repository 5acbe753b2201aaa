/*
 * Describes one project member by username, full name and email, each stored as given with no
 * checks and null until set.
 */
package com.jalvinex.sf.server.services.core;

public class ProjectMemberRow {
  private String mUsername;
  private String mFullName;
  private String mEmail;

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
}
