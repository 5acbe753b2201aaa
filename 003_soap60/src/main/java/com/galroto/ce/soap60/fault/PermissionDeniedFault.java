package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when the caller lacks the permission for an operation.
 */
public class PermissionDeniedFault extends WebServiceFault {

  /**
   * The fault code comes from SfQName for this class. WebService's permission checks throw this
   * fault with the operation named.
   */
  public static final QName FAULT_CODE = SfQName.getQName(PermissionDeniedFault.class);

  public PermissionDeniedFault(String message) {
    super(FAULT_CODE, message);
  }

  public PermissionDeniedFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
