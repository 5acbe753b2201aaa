package com.jalvinex.sf.common;

/**
 * Unchecked failure of the platform itself (not of the caller's request).
 */
public class SfSystemException extends RuntimeException {
  public SfSystemException(String message) {
    super(message);
  }

  /**
   * With no message given, Throwable takes the cause's toString as the message, or null when the
   * cause is null.
   */
  public SfSystemException(Throwable cause) {
    super(cause);
  }

  public SfSystemException(String message, Throwable cause) {
    super(message, cause);
  }
}
