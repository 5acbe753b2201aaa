/*
 * Non-instantiable holder exposing the package-private ObjectType.FOLDER to other packages.
 */
package com.jalvinex.sf.server.types;

public class FolderType {
  private FolderType() {
  }

  public static ObjectType getType() {
    return ObjectType.FOLDER;
  }
}
