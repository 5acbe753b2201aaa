package com.jalvinex.sf.common.util;

import java.util.regex.Pattern;

/**
 * Rules for system names: the names, unlike titles, that identify an object in paths and
 * addresses (folder names, mailing list names).
 */
public class NameUtil {
  /**
   * The whole name must match: "my-list_2" passes, while "-list", "My" and "list.x" fail.
   */
  private static final Pattern SF_NAME = Pattern.compile("[a-z0-9][a-z0-9_-]*");

  private NameUtil() {
  }

  /**
   * @return true if the name is a lower-case letter or digit followed by lower-case letters,
   *   digits, '_' and '-'
   */
  public static boolean isValidSfName(String name) {
    return name != null && SF_NAME.matcher(name).matches();
  }
}
