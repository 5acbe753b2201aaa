/*
 * Checked SfException subclass carrying a message and, optionally, the cause it wraps.
 */
package com.jalvinex.sf.common;

public class InvalidProjectIdException extends SfException {
  public InvalidProjectIdException(String message) {
    super(message);
  }

  public InvalidProjectIdException(String message, Throwable cause) {
    super(message, cause);
  }
}
