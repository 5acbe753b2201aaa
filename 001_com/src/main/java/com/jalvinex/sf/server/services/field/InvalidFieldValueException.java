package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfException;

/** A field value is not acceptable for its field. */
public class InvalidFieldValueException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public InvalidFieldValueException(String message) {
    super(message);
  }
}
