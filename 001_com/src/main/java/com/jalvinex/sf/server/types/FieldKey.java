/*
 * Field key for prefix "fld"; "fldv" ids get FieldValueKey instead.
 */
package com.jalvinex.sf.server.types;

public class FieldKey extends ObjectKey {
  public FieldKey(String guid) {
    super(guid);
  }
}
