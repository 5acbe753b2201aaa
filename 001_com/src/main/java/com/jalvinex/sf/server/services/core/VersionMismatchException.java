/*
 * SfException subtype with a message and an optional cause, both handed unchanged to the
 * superclass constructor.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.common.SfException;

public class VersionMismatchException extends SfException {
  public VersionMismatchException(String message) {
    super(message);
  }

  public VersionMismatchException(String message, Throwable cause) {
    super(message, cause);
  }
}
