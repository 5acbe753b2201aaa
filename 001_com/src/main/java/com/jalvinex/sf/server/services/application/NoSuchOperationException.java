package com.jalvinex.sf.server.services.application;

import com.jalvinex.sf.common.SfSystemException;

/**
 * Unchecked: ObjectType.findObjectType and findOperationByName throw it, and callers that name
 * operations by constants do not catch it.
 */
public class NoSuchOperationException extends SfSystemException {
  /**
   * Only the message tells which operation was not found; no other detail is carried.
   */
  public NoSuchOperationException(String message) {
    super(message);
  }

  public NoSuchOperationException(String message, Throwable cause) {
    super(message, cause);
  }
}
