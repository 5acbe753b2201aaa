/*
 * Carries a message and optionally a cause up to SfException. The two-argument form keeps the
 * original failure chained for the stack trace.
 */
package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.common.SfException;

public class NoSuchRelationshipException extends SfException {
  public NoSuchRelationshipException(String message) {
    super(message);
  }

  public NoSuchRelationshipException(String message, Throwable cause) {
    super(message, cause);
  }
}
