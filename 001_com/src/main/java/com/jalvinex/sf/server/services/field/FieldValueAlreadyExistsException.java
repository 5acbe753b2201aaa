package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfException;

/** Two values of a field are the same. */
public class FieldValueAlreadyExistsException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public FieldValueAlreadyExistsException(String message) {
    super(message);
  }
}
