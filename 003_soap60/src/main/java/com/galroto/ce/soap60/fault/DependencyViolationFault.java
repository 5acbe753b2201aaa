package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when an operation would break a dependency between objects.
 */
public class DependencyViolationFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers receive it as the AxisFault's
   * fault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(DependencyViolationFault.class);

  public DependencyViolationFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
