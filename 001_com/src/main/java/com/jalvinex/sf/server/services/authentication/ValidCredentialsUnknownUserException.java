/*
 * An SfException subtype outside the UserLoginException family; it takes a message and optionally
 * the underlying cause.
 */
package com.jalvinex.sf.server.services.authentication;

import com.jalvinex.sf.common.SfException;

public class ValidCredentialsUnknownUserException extends SfException {
  public ValidCredentialsUnknownUserException(String message) {
    super(message);
  }

  public ValidCredentialsUnknownUserException(String message, Throwable cause) {
    super(message, cause);
  }
}
