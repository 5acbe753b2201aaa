/*
 * Adds nothing to SfException beyond its type, so a catch clause can single it out; a cause may be
 * attached.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.common.SfException;

public class LastSuperUserException extends SfException {
  public LastSuperUserException(String message) {
    super(message);
  }

  public LastSuperUserException(String message, Throwable cause) {
    super(message, cause);
  }
}
