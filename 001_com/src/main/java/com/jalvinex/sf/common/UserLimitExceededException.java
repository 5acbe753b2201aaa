/*
 * Checked SfException subclass holding a message and, through the second constructor, a wrapped
 * cause.
 */
package com.jalvinex.sf.common;

public class UserLimitExceededException extends SfException {
  public UserLimitExceededException(String message) {
    super(message);
  }

  public UserLimitExceededException(String message, Throwable cause) {
    super(message, cause);
  }
}
