/*
 * Checked SfException subclass; both constructors hand the message, and the cause if given,
 * straight to SfException.
 */
package com.jalvinex.sf.common;

public class InvalidParentProjectException extends SfException {
  public InvalidParentProjectException(String message) {
    super(message);
  }

  public InvalidParentProjectException(String message, Throwable cause) {
    super(message, cause);
  }
}
