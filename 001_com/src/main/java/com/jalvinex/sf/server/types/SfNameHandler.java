package com.jalvinex.sf.server.types;

import java.util.Locale;

/**
 * Makes system names (see NameUtil.isValidSfName) from titles.
 */
public class SfNameHandler {
  private SfNameHandler() {
  }

  /**
   * Lower-cases the title and turns each run of other characters than letters, digits, '_' and
   * '-' into one '_', then drops the '_' and '-' at the start and the '_' at the end.
   *
   * @return a valid system name, or "" when the title holds no letter or digit
   */
  public static String convertToValidSfName(String title) {
    // Example: " My Project!" gives "_my_project_", then "my_project". Locale.ENGLISH stops the
    // default locale (Turkish, for one) from changing how "I" lowercases.
    return title.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9_-]+", "_")
        .replaceAll("^[_-]+|_+$", "");
  }
}
