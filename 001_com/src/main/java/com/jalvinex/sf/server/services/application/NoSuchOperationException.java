package com.jalvinex.sf.server.services.application;

import com.jalvinex.sf.common.SfException;

public class NoSuchOperationException extends SfException {
  public NoSuchOperationException(String message) {
    super(message);
  }

  public NoSuchOperationException(String message, Throwable cause) {
    super(message, cause);
  }
}
