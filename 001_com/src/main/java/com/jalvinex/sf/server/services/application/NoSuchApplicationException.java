/*
 * An SfException subtype for a missing application, taking a message and optionally the cause.
 */
package com.jalvinex.sf.server.services.application;

import com.jalvinex.sf.common.SfException;

public class NoSuchApplicationException extends SfException {
  public NoSuchApplicationException(String message) {
    super(message);
  }

  public NoSuchApplicationException(String message, Throwable cause) {
    super(message, cause);
  }
}
