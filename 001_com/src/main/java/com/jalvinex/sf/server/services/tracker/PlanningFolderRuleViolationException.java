package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.common.SfException;

/** A change would break a rule of the planning folder tree. */
public class PlanningFolderRuleViolationException extends SfException {
  /**
   * Message only; no cause constructor, unlike the user exceptions.
   */
  public PlanningFolderRuleViolationException(String message) {
    super(message);
  }
}
