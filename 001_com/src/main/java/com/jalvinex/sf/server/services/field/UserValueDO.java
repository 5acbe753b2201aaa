/*
 * Mutable pairing of a UserKey with a username; each is stored as given, and neither is checked
 * against the other.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.types.UserKey;

public class UserValueDO {
  private UserKey mId;
  private String mUsername;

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
}
