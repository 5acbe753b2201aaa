/*
 * Carries a message and optionally a cause up to SfException. The two-argument form keeps the
 * original failure chained.
 */
package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.common.SfException;

public class InvalidRelationshipException extends SfException {
  public InvalidRelationshipException(String message) {
    super(message);
  }

  public InvalidRelationshipException(String message, Throwable cause) {
    super(message, cause);
  }
}
