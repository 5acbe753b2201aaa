/*
 * Key shared by many folder types; createObjectKey needs this public String constructor.
 */
package com.jalvinex.sf.server.types;

public class FolderKey extends ObjectKey {
  public FolderKey(String guid) {
    super(guid);
  }
}
