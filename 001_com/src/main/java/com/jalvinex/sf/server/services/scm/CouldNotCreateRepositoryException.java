package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.SfException;

/** The repository could not be created on its SCM server. */
public class CouldNotCreateRepositoryException extends SfException {
  /**
   * Carries only a message; there is no constructor taking a cause.
   */
  public CouldNotCreateRepositoryException(String message) {
    super(message);
  }
}
