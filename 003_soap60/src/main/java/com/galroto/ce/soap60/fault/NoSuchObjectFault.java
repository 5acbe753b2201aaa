package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a requested object does not exist.
 */
public class NoSuchObjectFault extends WebServiceFault {

  /**
   * The fault code comes from SfQName for this class. WebService also throws this fault when an id
   * is of the wrong kind.
   */
  public static final QName FAULT_CODE = SfQName.getQName(NoSuchObjectFault.class);

  public NoSuchObjectFault(String message) {
    super(FAULT_CODE, message);
  }

  public NoSuchObjectFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
