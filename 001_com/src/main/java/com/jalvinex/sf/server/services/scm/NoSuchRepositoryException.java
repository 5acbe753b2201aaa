package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.SfException;

/** No repository is at the given place. */
public class NoSuchRepositoryException extends SfException {
  /**
   * Built from a message alone; no cause constructor exists.
   */
  public NoSuchRepositoryException(String message) {
    super(message);
  }
}
