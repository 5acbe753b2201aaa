package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a project may not be moved under another parent project.
 */
public class ChangeParentNotAllowedFault extends WebServiceFault {

  /**
   * There is one code for every instance, computed once when the class loads.
   */
  public static final QName FAULT_CODE = SfQName.getQName(ChangeParentNotAllowedFault.class);

  /**
   * This takes only a cause. There is no message argument.
   */
  public ChangeParentNotAllowedFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
