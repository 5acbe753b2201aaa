package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when an argument passed to a SOAP method is not valid.
 */
public class IllegalArgumentFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class. WebService's validators use the
   * two-argument constructor below.
   */
  public static final QName FAULT_CODE = SfQName.getQName(IllegalArgumentFault.class);

  /**
   * The message becomes the fault string unchanged.
   */
  public IllegalArgumentFault(String message) {
    super(FAULT_CODE, message);
  }

  public IllegalArgumentFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }

  /**
   * The fault string names the argument first, e.g. "date: must not be empty".
   */
  public IllegalArgumentFault(String argument, String message) {
    super(FAULT_CODE, argument + ": " + message);
  }

  public IllegalArgumentFault(FaultSummary summary, Throwable cause) {
    super(FAULT_CODE, summary, cause);
  }
}
