package com.galroto.ce.soap60.types;

import java.io.Serializable;

/**
 * Field values as three parallel arrays: index i of each array gives one value's field name, the
 * value itself and its type ("String", "Date" or "User").
 */
public class SoapFieldValues implements Serializable {

  /**
   * The three arrays are set separately. Nothing here keeps them the same length; the caller must.
   */
  private String[] mNames;

  private Object[] mValues;

  private String[] mTypes;

  public String[] getNames() {
    return mNames;
  }

  public void setNames(String[] names) {
    mNames = names;
  }

  public Object[] getValues() {
    return mValues;
  }

  public void setValues(Object[] values) {
    mValues = values;
  }

  public String[] getTypes() {
    return mTypes;
  }

  public void setTypes(String[] types) {
    mTypes = types;
  }
}
