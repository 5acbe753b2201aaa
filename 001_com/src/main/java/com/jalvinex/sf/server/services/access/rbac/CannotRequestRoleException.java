/*
 * Carries only a message and, optionally, its cause; the exception type itself names the failure.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.common.SfException;

public class CannotRequestRoleException extends SfException {
  public CannotRequestRoleException(String message) {
    super(message);
  }

  public CannotRequestRoleException(String message, Throwable cause) {
    super(message, cause);
  }
}
