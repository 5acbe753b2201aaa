package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when the server fails for a reason the caller cannot fix.
 */
public class SystemFault extends WebServiceFault {

  /**
   * The fault code comes from SfQName for this class. WebService.downloadFile throws this fault
   * when reading a file fails.
   */
  public static final QName FAULT_CODE = SfQName.getQName(SystemFault.class);

  public SystemFault(String message) {
    super(FAULT_CODE, message);
  }

  public SystemFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
