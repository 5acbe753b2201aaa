package com.jalvinex.sf.common.util;

import java.util.UUID;

/**
 * Makes ids that are unique without asking anyone.
 */
public class GuidGenerator {
  private GuidGenerator() {
  }

  /**
   * @return a new id of 32 hexadecimal digits
   */
  public static String newGuid() {
    // The random UUID's 36-character text minus its four hyphens leaves 32 hex digits.
    return UUID.randomUUID().toString().replace("-", "");
  }
}
