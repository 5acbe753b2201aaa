/*
 * Checked SfException subclass made from a message alone, or from a message plus the throwable
 * behind it.
 */
package com.jalvinex.sf.common;

public class InvalidParentProjectIdException extends SfException {
  public InvalidParentProjectIdException(String message) {
    super(message);
  }

  public InvalidParentProjectIdException(String message, Throwable cause) {
    super(message, cause);
  }
}
