/*
 * An SfException subtype; AuthenticationService.getOneTimeToken throws it when no user's call is
 * being served.
 */
package com.jalvinex.sf.server.services.authentication;

import com.jalvinex.sf.common.SfException;

public class InvalidSessionKeyException extends SfException {
  public InvalidSessionKeyException(String message) {
    super(message);
  }

  public InvalidSessionKeyException(String message, Throwable cause) {
    super(message, cause);
  }
}
