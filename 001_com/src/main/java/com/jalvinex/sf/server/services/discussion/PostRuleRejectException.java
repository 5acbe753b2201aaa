package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.SfException;

/** The post was rejected by one of the forum's posting rules. */
public class PostRuleRejectException extends SfException {
  /**
   * Takes only a message. The rule that rejected the post goes in the message text.
   */
  public PostRuleRejectException(String message) {
    super(message);
  }
}
