package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a role of a parent project is in use in its child projects.
 */
public class ParentRoleUsedInChildProjectsFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers of a stub receive it as the
   * AxisFault's fault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(ParentRoleUsedInChildProjectsFault.class);

  public ParentRoleUsedInChildProjectsFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
