package com.jalvinex.sf.common.util;

public class StringUtil {
  private StringUtil() {
  }

  /**
   * @return true if the string is null or has no characters
   */
  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  /**
   * @return true if the string is null or has nothing but white space
   */
  public static boolean isEmptyContents(String s) {
    // trim removes only characters up to U+0020, so other Unicode spaces count as contents.
    return s == null || s.trim().length() == 0;
  }
}
