/*
 * Checked exception of the platform, made from a message and, optionally, the cause it wraps.
 */
package com.jalvinex.sf.common;

public class BadParameterException extends SfException {
  public BadParameterException(String message) {
    super(message);
  }

  public BadParameterException(String message, Throwable cause) {
    super(message, cause);
  }
}
