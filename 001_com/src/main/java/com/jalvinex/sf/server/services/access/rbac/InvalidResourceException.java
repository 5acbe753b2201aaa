/*
 * Holds only a message and an optional cause; catch blocks distinguish it by type.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.common.SfException;

public class InvalidResourceException extends SfException {
  public InvalidResourceException(String message) {
    super(message);
  }

  public InvalidResourceException(String message, Throwable cause) {
    super(message, cause);
  }
}
