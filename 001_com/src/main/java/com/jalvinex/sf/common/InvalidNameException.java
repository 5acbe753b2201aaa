/*
 * Checked platform exception with a message and an optional wrapped cause, both passed to
 * SfException.
 */
package com.jalvinex.sf.common;

public class InvalidNameException extends SfException {
  public InvalidNameException(String message) {
    super(message);
  }

  public InvalidNameException(String message, Throwable cause) {
    super(message, cause);
  }
}
