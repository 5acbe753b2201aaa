package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.application.ApplicationTemplatingException;

/**
 * Exception when plugged application Prefix already exists.
 */
public class IntegratedAppPrefixAlreadyExistsException extends ApplicationTemplatingException {

  private String mErrorMessage = new String();
  
  /**
   * Constructor for IntegratedAppPrefixAlreadyExistsException
   * 
   * @param prefix the prefix cause exception.
   */
  
  public IntegratedAppPrefixAlreadyExistsException(String prefix) {
    super(prefix);
    // The prefix is the whole message, and getMessage returns it in place of whatever the
    // superclass builds from it.
    mErrorMessage = prefix;
  }

  public String getMessage() {
    return mErrorMessage;
  }
  
}
