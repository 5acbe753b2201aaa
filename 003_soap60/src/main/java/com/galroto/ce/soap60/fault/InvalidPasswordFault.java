package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a password does not meet the password requirements.
 */
public class InvalidPasswordFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers receive it as the AxisFault's
   * fault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(InvalidPasswordFault.class);

  public InvalidPasswordFault(String message) {
    super(FAULT_CODE, message);
  }
}
