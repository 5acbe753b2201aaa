package com.jalvinex.sf.server.services.application;

import com.jalvinex.sf.common.SfSystemException;

/**
 * Unchecked: ObjectType.findObjectType and findOperationByName throw it, and callers that name
 * operations by constants do not catch it.
 */
public class NoSuchObjectTypeException extends SfSystemException {
  /**
   * Only the message tells which type was not found; the class carries no other field.
   */
  public NoSuchObjectTypeException(String message) {
    super(message);
  }

  public NoSuchObjectTypeException(String message, Throwable cause) {
    super(message, cause);
  }
}
