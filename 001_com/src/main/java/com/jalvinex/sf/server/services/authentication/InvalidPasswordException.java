/*
 * An SfException subtype for a rejected password, taking a message and optionally the underlying
 * cause.
 */
package com.jalvinex.sf.server.services.authentication;

import com.jalvinex.sf.common.SfException;

public class InvalidPasswordException extends SfException {
  public InvalidPasswordException(String message) {
    super(message);
  }

  public InvalidPasswordException(String message, Throwable cause) {
    super(message, cause);
  }
}
