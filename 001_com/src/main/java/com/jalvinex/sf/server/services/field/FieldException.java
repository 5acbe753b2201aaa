package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfException;

/** A field's settings are not acceptable. */
public class FieldException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public FieldException(String message) {
    super(message);
  }
}
