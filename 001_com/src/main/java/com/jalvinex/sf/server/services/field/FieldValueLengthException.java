package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfException;

/** A field value is longer than a field allows. */
public class FieldValueLengthException extends SfException {
  /**
   * Takes only a message. The limit goes in the message text.
   */
  public FieldValueLengthException(String message) {
    super(message);
  }
}
