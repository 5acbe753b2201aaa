package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.common.SfException;

/** A change would break a dependency between objects. */
public class DependencyViolationException extends SfException {
  /**
   * Carries a message only; no underlying cause is kept.
   */
  public DependencyViolationException(String message) {
    super(message);
  }
}
