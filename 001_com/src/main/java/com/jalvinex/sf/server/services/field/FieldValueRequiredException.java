package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfException;

/** A field needs at least one value, or a value that is empty. */
public class FieldValueRequiredException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public FieldValueRequiredException(String message) {
    super(message);
  }
}
