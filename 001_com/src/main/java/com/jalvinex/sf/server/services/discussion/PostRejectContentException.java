package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.SfException;

/** The post was rejected for its content. */
public class PostRejectContentException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public PostRejectContentException(String message) {
    super(message);
  }
}
