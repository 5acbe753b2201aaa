/*
 * Base of the user login failures: the expired-password, EULA and locked-login exceptions extend
 * it.
 */
package com.jalvinex.sf.server.services.authentication;

import com.jalvinex.sf.common.SfException;

public class UserLoginException extends SfException {
  public UserLoginException(String message) {
    super(message);
  }

  public UserLoginException(String message, Throwable cause) {
    super(message, cause);
  }
}
