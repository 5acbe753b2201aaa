/*
 * Checked SfException subclass that carries a message and, through its second constructor, an
 * underlying cause.
 */
package com.jalvinex.sf.common;

public class ChangeParentNotAllowedException extends SfException {
  public ChangeParentNotAllowedException(String message) {
    super(message);
  }

  public ChangeParentNotAllowedException(String message, Throwable cause) {
    super(message, cause);
  }
}
