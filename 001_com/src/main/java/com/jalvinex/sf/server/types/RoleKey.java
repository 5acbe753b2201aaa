/*
 * Typed key of a role, holding the guid passed to ObjectKey.
 */
package com.jalvinex.sf.server.types;

public class RoleKey extends ObjectKey {
  public RoleKey(String guid) {
    super(guid);
  }
}
