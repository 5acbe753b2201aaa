package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.common.SfException;

/** A field's flags do not fit its place in a field hierarchy. */
public class InvalidFlagFieldHierarchyException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public InvalidFlagFieldHierarchyException(String message) {
    super(message);
  }
}
