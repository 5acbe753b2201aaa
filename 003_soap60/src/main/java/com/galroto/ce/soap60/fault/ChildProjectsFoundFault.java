package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a project or project group still has child projects.
 */
public class ChildProjectsFoundFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers receive it as the AxisFault's
   * fault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(ChildProjectsFoundFault.class);

  public ChildProjectsFoundFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
