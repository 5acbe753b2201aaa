/*
 * Non-instantiable holder exposing the package-private ObjectType.ITEM to other packages.
 */
package com.jalvinex.sf.server.types;

public class ItemType {
  private ItemType() {
  }

  public static ObjectType getType() {
    return ObjectType.ITEM;
  }
}
