/*
 * Typed key of a server session, holding a guid through GuidKey.
 */
package com.jalvinex.sf.server.types;

public class ServerSessionKey extends GuidKey {
  public ServerSessionKey(String guid) {
    super(guid);
  }
}
