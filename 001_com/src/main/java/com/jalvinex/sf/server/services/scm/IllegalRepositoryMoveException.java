package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.SfException;

/** A repository cannot be moved to the given project. */
public class IllegalRepositoryMoveException extends SfException {
  /**
   * Message only; callers cannot attach an underlying cause.
   */
  public IllegalRepositoryMoveException(String message) {
    super(message);
  }
}
