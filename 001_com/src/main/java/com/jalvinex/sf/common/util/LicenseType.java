package com.jalvinex.sf.common.util;

/**
 * The kind of licence a user holds.
 */
public enum LicenseType {
  SCM,
  ALM;

  /**
   * @param name a licence type name such as "ALM" (any case)
   * @return the licence type of that name
   * @throws IllegalArgumentException if the name is null or unknown
   */
  public static LicenseType getInstance(String name) {
    if (name == null) {
      throw new IllegalArgumentException("License type is missing");
    }
    for (LicenseType type : values()) {
      // Case is ignored, so "alm" gives ALM, but surrounding spaces make the name unknown.
      if (type.name().equalsIgnoreCase(name)) {
        return type;
      }
    }
    throw new IllegalArgumentException("Unknown license type: " + name);
  }
}
