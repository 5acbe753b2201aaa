/*
 * Immutable pair of a name and a string value; both are stored as given, null included.
 */
package com.jalvinex.sf.server.types;

/** A name with a string value. */
public class NamedValue {
  private final String mName;
  private final String mValue;

  public NamedValue(String name, String value) {
    mName = name;
    mValue = value;
  }

  public String getName() {
    return mName;
  }

  public String getValue() {
    return mValue;
  }
}
