/*
 * A plain SfException subtype; the second constructor keeps the underlying cause alongside the
 * message.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.common.SfException;

public class NameAlreadyExistsException extends SfException {
  public NameAlreadyExistsException(String message) {
    super(message);
  }

  public NameAlreadyExistsException(String message, Throwable cause) {
    super(message, cause);
  }
}
