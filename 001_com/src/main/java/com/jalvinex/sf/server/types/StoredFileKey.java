/*
 * Typed key of a stored file, holding the guid passed to ObjectKey.
 */
package com.jalvinex.sf.server.types;

public class StoredFileKey extends ObjectKey {
  public StoredFileKey(String guid) {
    super(guid);
  }
}
