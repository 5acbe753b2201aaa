package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfException;

/** A user field's user filter names no valid user context. */
public class InvalidFieldUserFilterException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public InvalidFieldUserFilterException(String message) {
    super(message);
  }
}
