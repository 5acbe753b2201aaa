/*
 * Checked SfException subclass with a message and, optionally, the throwable that caused it.
 */
package com.jalvinex.sf.common;

public class ObjectAlreadyExistsException extends SfException {
  public ObjectAlreadyExistsException(String message) {
    super(message);
  }

  public ObjectAlreadyExistsException(String message, Throwable cause) {
    super(message, cause);
  }
}
