/*
 * SfException subtype carrying a message and an optional cause, both passed straight to the
 * superclass.
 */
package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.common.SfException;

public class InvalidGroupnameException extends SfException {
  public InvalidGroupnameException(String message) {
    super(message);
  }

  public InvalidGroupnameException(String message, Throwable cause) {
    super(message, cause);
  }
}
