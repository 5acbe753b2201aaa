package com.jalvinex.sf.common;

public class NoSuchObjectException extends SfException {
  public NoSuchObjectException(String message) {
    super(message);
  }

  public NoSuchObjectException(String message, Throwable cause) {
    super(message, cause);
  }
}
