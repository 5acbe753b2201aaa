package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfException;

/** A field is both disabled and required. */
public class DisabledAndRequiredException extends SfException {
  /**
   * Takes only a message. This class itself does not test the two flags.
   */
  public DisabledAndRequiredException(String message) {
    super(message);
  }
}
