/*
 * Reports a failed login as a WebServiceFault with this class's fault code, built from either a
 * message or a cause.
 */
package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a login fails.
 */
public class LoginFault extends WebServiceFault {

  /**
   * Derived from this class by SfQName, so both constructors pass the same code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(LoginFault.class);

  public LoginFault(String message) {
    super(FAULT_CODE, message);
  }

  public LoginFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
