/*
 * Checked platform exception whose constructors pass a message, and a cause when given, to
 * SfException.
 */
package com.jalvinex.sf.common;

public class ParentProjectPermissionDeniedException extends SfException {
  public ParentProjectPermissionDeniedException(String message) {
    super(message);
  }

  public ParentProjectPermissionDeniedException(String message, Throwable cause) {
    super(message, cause);
  }
}
