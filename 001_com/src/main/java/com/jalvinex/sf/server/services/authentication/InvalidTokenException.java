/*
 * An SfException subtype for an invalid token, taking a message and optionally the cause.
 */
package com.jalvinex.sf.server.services.authentication;

import com.jalvinex.sf.common.SfException;

public class InvalidTokenException extends SfException {
  public InvalidTokenException(String message) {
    super(message);
  }

  public InvalidTokenException(String message, Throwable cause) {
    super(message, cause);
  }
}
