package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.common.SfApplicationException;

/**
 *
 * Exception thrown when a particular integrated application is disabled.
 */
public class IntegratedAppDisabledException extends SfApplicationException {

  protected static final String ERR_MSG = "Integrated Application is disabled: ";
  
  
  /**
   * It is constructor.
   *
   * @param intAppId The Integrated App Id
   */
  public IntegratedAppDisabledException(String intAppId) {
    // The message is the fixed prefix followed by the id, so a null id gives "Integrated
    // Application is disabled: null".
    super(ERR_MSG + intAppId);
  }
  
}
