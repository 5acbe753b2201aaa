package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a forum type is not valid.
 */
public class InvalidForumTypeFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers see it as the AxisFault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(InvalidForumTypeFault.class);

  public InvalidForumTypeFault(String message) {
    super(FAULT_CODE, message);
  }
}
