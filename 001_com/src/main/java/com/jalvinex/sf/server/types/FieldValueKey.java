/*
 * Field value key; prefixOf reads all of "fldv", so it never matches "fld".
 */
package com.jalvinex.sf.server.types;

public class FieldValueKey extends ObjectKey {
  public FieldValueKey(String guid) {
    super(guid);
  }
}
