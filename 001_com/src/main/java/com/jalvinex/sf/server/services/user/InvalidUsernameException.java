/*
 * Both constructors hand their arguments unchanged to SfException; the second also keeps the
 * underlying cause.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.common.SfException;

public class InvalidUsernameException extends SfException {
  public InvalidUsernameException(String message) {
    super(message);
  }

  public InvalidUsernameException(String message, Throwable cause) {
    super(message, cause);
  }
}
