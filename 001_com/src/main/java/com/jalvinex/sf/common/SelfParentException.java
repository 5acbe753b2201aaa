/*
 * Checked platform exception carrying a message and, optionally, its cause.
 */
package com.jalvinex.sf.common;

public class SelfParentException extends SfException {
  public SelfParentException(String message) {
    super(message);
  }

  public SelfParentException(String message, Throwable cause) {
    super(message, cause);
  }
}
