/*
 * Passes its message, and the cause when one is given, straight to SfException, and adds no state
 * of its own.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.common.SfException;

public class RBACPermissionDeniedException extends SfException {
  public RBACPermissionDeniedException(String message) {
    super(message);
  }

  public RBACPermissionDeniedException(String message, Throwable cause) {
    super(message, cause);
  }
}
