/*
 * Typed key of a relationship, holding the guid passed to ObjectKey.
 */
package com.jalvinex.sf.server.types;

public class RelationshipKey extends ObjectKey {
  public RelationshipKey(String guid) {
    super(guid);
  }
}
