package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.SfException;

/** Another forum already has the mailing list name. */
public class DuplicateListNameException extends SfException {
  /**
   * Takes only a message. The clashing name goes in the message text.
   */
  public DuplicateListNameException(String message) {
    super(message);
  }
}
