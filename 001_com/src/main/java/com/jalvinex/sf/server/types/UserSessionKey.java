/*
 * Typed key of a user session, holding a guid through GuidKey.
 */
package com.jalvinex.sf.server.types;

public class UserSessionKey extends GuidKey {
  public UserSessionKey(String guid) {
    super(guid);
  }
}
