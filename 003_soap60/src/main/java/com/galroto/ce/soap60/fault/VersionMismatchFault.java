package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when an object was changed by someone else since it was read.
 */
public class VersionMismatchFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers receive it as the AxisFault's
   * fault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(VersionMismatchFault.class);

  public VersionMismatchFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
