package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when an object with the same name or id already exists.
 */
public class ObjectAlreadyExistsFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers receive it as the AxisFault's
   * fault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(ObjectAlreadyExistsFault.class);

  public ObjectAlreadyExistsFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
