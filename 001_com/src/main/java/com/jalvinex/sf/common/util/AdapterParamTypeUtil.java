package com.jalvinex.sf.common.util;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Checks the values of adapter parameters against their declared types: "string" (any value),
 * "boolean" (true or false), "integer" and "url".
 */
public class AdapterParamTypeUtil {
  public static final int VALID = 1;
  public static final int INVALID = 0;

  private AdapterParamTypeUtil() {
  }

  /**
   * @return VALID (1) if the value is one of the type, else INVALID (0); also INVALID for a null
   *   value or an unknown type
   */
  public static int validate(String type, String value) {
    // Checked before the type, so a null value fails even for "string".
    if (value == null) {
      return INVALID;
    }
    // Type names match case-sensitively, so "String" falls through to INVALID.
    if ("string".equals(type)) {
      return VALID;
    }
    if ("boolean".equals(type)) {
      // Case is ignored, so "TRUE" passes, but a value with surrounding spaces fails.
      return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value) ? VALID : INVALID;
    }
    if ("integer".equals(type)) {
      try {
        // Trimmed, so " 42 " passes. Only int range passes, so "3000000000" fails.
        Integer.parseInt(value.trim());
        return VALID;
      } catch (NumberFormatException e) {
        return INVALID;
      }
    }
    if ("url".equals(type)) {
      try {
        // Only the form and a known protocol are checked; nothing is connected to.
        new URL(value);
        return VALID;
      } catch (MalformedURLException e) {
        return INVALID;
      }
    }
    return INVALID;
  }
}
