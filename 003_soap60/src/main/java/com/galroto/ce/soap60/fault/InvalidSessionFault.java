package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a SOAP session id is unknown, ended or no longer valid.
 */
public class InvalidSessionFault extends WebServiceFault {

  /**
   * The fault code comes from SfQName for this class. WebService.getSession throws this fault when
   * this thread has no saved session.
   */
  public static final QName FAULT_CODE = SfQName.getQName(InvalidSessionFault.class);

  public InvalidSessionFault(String message) {
    super(FAULT_CODE, message);
  }
}
