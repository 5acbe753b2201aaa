/*
 * Adds nothing beyond SfException's message and optional cause; callers tell this failure apart by
 * its type alone.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.common.SfException;

public class CannotEditProjectAccessException extends SfException {
  public CannotEditProjectAccessException(String message) {
    super(message);
  }

  public CannotEditProjectAccessException(String message, Throwable cause) {
    super(message, cause);
  }
}
