/*
 * Carries a message, and optionally a cause, to SfException; it adds no fields of its own.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.common.SfException;

public class InvalidUserEmailException extends SfException {
  public InvalidUserEmailException(String message) {
    super(message);
  }

  public InvalidUserEmailException(String message, Throwable cause) {
    super(message, cause);
  }
}
