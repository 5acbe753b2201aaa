package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfException;

/** A field's parent field cannot be its parent. */
public class InvalidParentFieldException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public InvalidParentFieldException(String message) {
    super(message);
  }
}
