/*
 * An SfException subtype, not a UserLoginException, so handlers catching that base do not receive
 * it.
 */
package com.jalvinex.sf.server.services.authentication;

import com.jalvinex.sf.common.SfException;

public class ValidCredentialsNoDBException extends SfException {
  public ValidCredentialsNoDBException(String message) {
    super(message);
  }

  public ValidCredentialsNoDBException(String message, Throwable cause) {
    super(message, cause);
  }
}
