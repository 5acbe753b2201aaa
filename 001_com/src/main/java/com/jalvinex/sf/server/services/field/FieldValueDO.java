/*
 * Mutable bean pairing a FieldValueKey with the value's text; both start as null.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.types.FieldValueKey;

/** One value of a choice field. */
public class FieldValueDO {
  private FieldValueKey mId;
  private String mValue;

  public FieldValueKey getId() {
    return mId;
  }

  public void setId(FieldValueKey id) {
    mId = id;
  }

  public String getValue() {
    return mValue;
  }

  public void setValue(String value) {
    mValue = value;
  }

  /**
   * Returns mId exactly as getId does, so the two accessors always agree.
   */
  public FieldValueKey key() {
    return mId;
  }
}
