package com.jalvinex.sf.server.services.core;

/**
 * Helpers for the data objects.
 */
public class DOUtil {
  private DOUtil() {
  }

  /**
   * @return true if both values are null or equal
   */
  public static boolean compare(Object value, Object otherValue) {
    // The value's equals decides, so argument order matters if that equals is not symmetric.
    return value == null ? otherValue == null : value.equals(otherValue);
  }
}
