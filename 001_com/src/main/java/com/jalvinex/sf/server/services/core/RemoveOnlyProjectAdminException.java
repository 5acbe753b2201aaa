/*
 * SfException subtype that carries a message and, optionally, a cause; both go to the superclass
 * unchanged.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.common.SfException;

public class RemoveOnlyProjectAdminException extends SfException {
  public RemoveOnlyProjectAdminException(String message) {
    super(message);
  }

  public RemoveOnlyProjectAdminException(String message, Throwable cause) {
    super(message, cause);
  }
}
