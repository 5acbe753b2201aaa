package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.common.SfException;

/** The data of an external system do not make a valid system for its adapter. */
public class ExternalSystemInvalidException extends SfException {
  /**
   * Carries only a message, with no cause.
   */
  public ExternalSystemInvalidException(String message) {
    super(message);
  }
}
