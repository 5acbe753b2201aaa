/*
 * An SfException subtype that passes its message and optional cause straight up and adds no
 * fields.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.common.SfException;

public class RoleNotRequestableException extends SfException {
  public RoleNotRequestableException(String message) {
    super(message);
  }

  public RoleNotRequestableException(String message, Throwable cause) {
    super(message, cause);
  }
}
