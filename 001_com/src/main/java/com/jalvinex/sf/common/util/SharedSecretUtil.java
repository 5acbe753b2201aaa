package com.jalvinex.sf.common.util;

import com.jalvinex.sf.common.configuration.SfConfiguration;

/**
 * Hands out the secret with which this application's own parts open a server session.
 */
public class SharedSecretUtil {
  private SharedSecretUtil() {
  }

  public static char[] getSharedSecretAsCharArray() {
    // toCharArray returns a new array on every call, so a caller may overwrite it without touching
    // the configuration.
    return SfConfiguration.getConfiguration().getServerSharedSecret().toCharArray();
  }
}
