package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.SfException;

/** The post was rejected for its mail header. */
public class PostRejectHeaderException extends SfException {
  /**
   * Takes only a message. It carries no cause.
   */
  public PostRejectHeaderException(String message) {
    super(message);
  }
}
