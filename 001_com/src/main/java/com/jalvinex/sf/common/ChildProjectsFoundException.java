/*
 * Checked SfException subclass holding a message, with a second constructor that also keeps the
 * causing throwable.
 */
package com.jalvinex.sf.common;

public class ChildProjectsFoundException extends SfException {
  public ChildProjectsFoundException(String message) {
    super(message);
  }

  public ChildProjectsFoundException(String message, Throwable cause) {
    super(message, cause);
  }
}
