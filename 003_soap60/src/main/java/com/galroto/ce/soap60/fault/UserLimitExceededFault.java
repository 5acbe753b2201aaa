package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when the licensed number of users would be exceeded.
 */
public class UserLimitExceededFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers receive it as the AxisFault's
   * fault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(UserLimitExceededFault.class);

  public UserLimitExceededFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
