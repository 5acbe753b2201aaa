package com.jalvinex.sf.common;

/**
 * Base of the checked exceptions by which an application of the platform refuses a request.
 */
public class SfApplicationException extends SfException {
  /**
   * Also an SfException, so a catch of SfException catches this too.
   */
  public SfApplicationException(String message) {
    super(message);
  }

  public SfApplicationException(String message, Throwable cause) {
    super(message, cause);
  }
}
