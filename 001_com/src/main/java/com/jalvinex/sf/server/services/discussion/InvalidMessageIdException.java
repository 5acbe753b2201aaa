package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.SfException;

/** The mail message id given for a post is not valid. */
public class InvalidMessageIdException extends SfException {
  /**
   * Takes only a message. It carries no cause and no offending id.
   */
  public InvalidMessageIdException(String message) {
    super(message);
  }
}
