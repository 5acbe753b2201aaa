package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.common.SfException;

/** A reserved field cannot be disabled. */
public class CannotDisableFieldException extends SfException {
  /**
   * Message only; there is no constructor that takes a cause.
   */
  public CannotDisableFieldException(String message) {
    super(message);
  }
}
