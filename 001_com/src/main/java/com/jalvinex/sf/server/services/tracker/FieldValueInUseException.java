package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.common.SfException;

/** A field value that objects still hold cannot be removed. */
public class FieldValueInUseException extends SfException {
  /**
   * Built from a message alone; nothing records which objects hold the value.
   */
  public FieldValueInUseException(String message) {
    super(message);
  }
}
