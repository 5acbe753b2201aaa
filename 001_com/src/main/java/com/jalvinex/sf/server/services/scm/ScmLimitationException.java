package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.SfException;

/** The site's SCM limits do not allow the operation. */
public class ScmLimitationException extends SfException {
  /**
   * Carries only a message; no cause can be attached.
   */
  public ScmLimitationException(String message) {
    super(message);
  }
}
