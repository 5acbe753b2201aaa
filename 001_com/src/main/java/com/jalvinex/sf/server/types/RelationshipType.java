/*
 * Gives the relationship object type; it has no operations and no instances.
 */
package com.jalvinex.sf.server.types;

public class RelationshipType {
  private RelationshipType() {
  }

  public static ObjectType getType() {
    return ObjectType.RELATIONSHIP;
  }
}
