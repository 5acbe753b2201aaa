/*
 * Carries a message and, through the second constructor, the cause that led to the messaging
 * failure.
 */
package com.jalvinex.sf.server.services.messaging;

import com.jalvinex.sf.common.SfException;

public class MessagingException extends SfException {
  public MessagingException(String message) {
    super(message);
  }

  public MessagingException(String message, Throwable cause) {
    super(message, cause);
  }
}
