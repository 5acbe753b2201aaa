package com.jalvinex.sf.common;

/**
 * Checked base of the platform's business exceptions.
 */
public class SfException extends Exception {
  /**
   * Extends Exception, not RuntimeException, so it and all its subclasses are checked.
   */
  public SfException(String message) {
    super(message);
  }

  public SfException(String message, Throwable cause) {
    super(message, cause);
  }
}
