/*
 * Signals a failed integrated application call; the message-only constructor prefixes its text
 * with "Error: ", while the constructor that also takes a cause passes the message unchanged.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.common.SfApplicationException;

/**
 *
 * This is the IntegratedAppRemoteException object.
 */
public class IntegratedAppRemoteException extends SfApplicationException {

  protected static final String ERR_MSG = "Error: ";

  public IntegratedAppRemoteException(String errMsg) {
    super(ERR_MSG + errMsg);
  }

  public IntegratedAppRemoteException(String errMsg, Exception e) {
    super(errMsg, e);
  }
    
}
