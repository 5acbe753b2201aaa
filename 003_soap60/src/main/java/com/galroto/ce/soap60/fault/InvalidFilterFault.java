package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a SOAP filter is not valid.
 */
public class InvalidFilterFault extends WebServiceFault {

  /**
   * The fault code comes from SfQName for this class. FilterUtils throws this fault for unreadable
   * dates.
   */
  public static final QName FAULT_CODE = SfQName.getQName(InvalidFilterFault.class);

  public InvalidFilterFault(String message) {
    super(FAULT_CODE, message);
  }
}
