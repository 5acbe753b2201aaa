package com.jalvinex.sf.server.services.application;

import com.jalvinex.sf.common.SfException;

public class NoSuchObjectTypeException extends SfException {
  public NoSuchObjectTypeException(String message) {
    super(message);
  }

  public NoSuchObjectTypeException(String message, Throwable cause) {
    super(message, cause);
  }
}
