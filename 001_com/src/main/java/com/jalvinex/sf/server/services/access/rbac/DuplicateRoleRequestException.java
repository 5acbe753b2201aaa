/*
 * A bare SfException subtype: a message, an optional cause, and nothing more to distinguish it
 * than its class.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.common.SfException;

public class DuplicateRoleRequestException extends SfException {
  public DuplicateRoleRequestException(String message) {
    super(message);
  }

  public DuplicateRoleRequestException(String message, Throwable cause) {
    super(message, cause);
  }
}
