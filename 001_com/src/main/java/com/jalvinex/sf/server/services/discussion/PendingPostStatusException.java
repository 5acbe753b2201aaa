package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.SfException;

/** The post replied to still waits for a moderator's approval. */
public class PendingPostStatusException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public PendingPostStatusException(String message) {
    super(message);
  }
}
