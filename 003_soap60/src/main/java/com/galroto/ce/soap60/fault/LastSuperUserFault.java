package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a change would leave the site without a site administrator.
 */
public class LastSuperUserFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers receive it as the AxisFault's
   * fault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(LastSuperUserFault.class);

  public LastSuperUserFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
