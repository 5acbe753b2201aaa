package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.SfException;

/** The mailing list name is not a valid system name. */
public class InvalidListNameException extends SfException {
  /**
   * Takes only a message. It carries no cause and no offending name.
   */
  public InvalidListNameException(String message) {
    super(message);
  }
}
