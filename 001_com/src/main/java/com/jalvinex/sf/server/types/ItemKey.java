/*
 * Key shared by item, artifact, task, document, commit, file and wiki types.
 */
package com.jalvinex.sf.server.types;

public class ItemKey extends ObjectKey {
  public ItemKey(String guid) {
    super(guid);
  }
}
