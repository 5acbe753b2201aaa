package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfException;

/** A field's default value is not one of its values. */
public class InvalidDefaultFieldValueException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public InvalidDefaultFieldValueException(String message) {
    super(message);
  }
}
