package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a change breaks a planning folder rule.
 */
public class PlanningFolderRuleViolationFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers receive it as the AxisFault's
   * fault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(PlanningFolderRuleViolationFault.class);

  public PlanningFolderRuleViolationFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
