package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a project to be locked is already locked.
 */
public class ProjectAlreadyLockedFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers receive it as the AxisFault's
   * fault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(ProjectAlreadyLockedFault.class);

  public ProjectAlreadyLockedFault(String message) {
    super(FAULT_CODE, message);
  }
}
