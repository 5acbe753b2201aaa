package com.jalvinex.sf.server.services.requestapproval;

import com.jalvinex.sf.common.SfException;

/** The request is not in a state that allows the change, for example it was already decided. */
public class InvalidRequestStateException extends SfException {
  /**
   * Use the second form when another exception caused the state error, so its cause is kept.
   */
  public InvalidRequestStateException(String message) {
    super(message);
  }

  public InvalidRequestStateException(String message, Throwable cause) {
    super(message, cause);
  }
}
