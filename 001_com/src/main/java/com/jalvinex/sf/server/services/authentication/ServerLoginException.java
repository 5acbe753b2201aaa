/*
 * An SfException subtype outside the UserLoginException family, so user-login handlers do not
 * catch it.
 */
package com.jalvinex.sf.server.services.authentication;

import com.jalvinex.sf.common.SfException;

public class ServerLoginException extends SfException {
  public ServerLoginException(String message) {
    super(message);
  }

  public ServerLoginException(String message, Throwable cause) {
    super(message, cause);
  }
}
