package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.SfException;

/** The first post of a topic cannot be deleted on its own (the topic is deleted instead). */
public class CannotDeleteFirstPostException extends SfException {
  /**
   * Takes only a message, so no cause can be attached to this exception.
   */
  public CannotDeleteFirstPostException(String message) {
    super(message);
  }
}
