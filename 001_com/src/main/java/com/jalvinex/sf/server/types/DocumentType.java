/*
 * Non-instantiable holder exposing the package-private ObjectType.DOCUMENT to other packages.
 */
package com.jalvinex.sf.server.types;

public class DocumentType {
  private DocumentType() {
  }

  public static ObjectType getType() {
    return ObjectType.DOCUMENT;
  }
}
