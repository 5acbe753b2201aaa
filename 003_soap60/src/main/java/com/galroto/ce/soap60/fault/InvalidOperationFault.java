package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when the requested operation is not allowed in the current state.
 */
public class InvalidOperationFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers receive it as the AxisFault's
   * fault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(InvalidOperationFault.class);

  public InvalidOperationFault(String message) {
    super(FAULT_CODE, message);
  }

  public InvalidOperationFault(FaultSummary summary, Throwable cause) {
    super(FAULT_CODE, summary, cause);
  }
}
