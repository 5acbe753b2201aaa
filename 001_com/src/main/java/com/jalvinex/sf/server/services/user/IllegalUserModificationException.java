/*
 * An SfException subclass with a message-only constructor and a message-plus-cause constructor,
 * both passed straight to the parent.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.common.SfException;

public class IllegalUserModificationException extends SfException {
  public IllegalUserModificationException(String message) {
    super(message);
  }

  public IllegalUserModificationException(String message, Throwable cause) {
    super(message, cause);
  }
}
