/*
 * Document review key; ObjectType maps prefix "docr" here for reflective creation.
 */
package com.jalvinex.sf.server.types;

public class DocumentReviewKey extends ObjectKey {
  public DocumentReviewKey(String guid) {
    super(guid);
  }
}
