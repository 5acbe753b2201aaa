package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfException;

/** A field's pattern is not a valid pattern. */
public class InvalidFieldPatternException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public InvalidFieldPatternException(String message) {
    super(message);
  }
}
