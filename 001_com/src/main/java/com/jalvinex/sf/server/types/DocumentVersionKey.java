/*
 * Document version key; ObjectType maps prefix "docv" here for reflective creation.
 */
package com.jalvinex.sf.server.types;

public class DocumentVersionKey extends ObjectKey {
  public DocumentVersionKey(String guid) {
    super(guid);
  }
}
