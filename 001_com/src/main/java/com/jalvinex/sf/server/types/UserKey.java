/*
 * Typed key of a user, holding the guid passed to ObjectKey.
 */
package com.jalvinex.sf.server.types;

public class UserKey extends ObjectKey {
  public UserKey(String guid) {
    super(guid);
  }
}
