/*
 * Converts one status field value between PlanningStatusValueSoapDO and FieldValueDO in both
 * directions, copying the id and the text value. The only shared state is the single instance made
 * at class load.
 */
package com.galroto.ce.soap60.webservices.planning;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.types.FieldValueKey;

/**
 * Marshaler (singleton) between PlanningStatusValueSoapDO and the FieldValueDO of the status
 * field. A value without an id is a new value.
 */
public class PlanningStatusValueSoapDOMarshaler extends AbstractSoapMarshaler {

  private static SoapMarshaler smInstance = new PlanningStatusValueSoapDOMarshaler();

  private PlanningStatusValueSoapDOMarshaler() {
  }

  public static SoapMarshaler getInstance() {
    return smInstance;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
    PlanningStatusValueSoapDO soapDO = (PlanningStatusValueSoapDO) soapObject;
    FieldValueDO rmiDO = new FieldValueDO();
    // A null or empty id becomes a null key, which marks the value as new; any other string is
    // wrapped in a FieldValueKey.
    rmiDO.setId(StringUtil.isEmpty(soapDO.getId()) ? null : new FieldValueKey(soapDO.getId()));
    rmiDO.setValue(soapDO.getValue());
    return rmiDO;
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    FieldValueDO rmiDO = (FieldValueDO) rmiObject;
    PlanningStatusValueSoapDO soapDO = new PlanningStatusValueSoapDO();
    // A null key stays null here instead of being asked for its guid.
    soapDO.setId(rmiDO.getId() == null ? null : rmiDO.getId().getGuid());
    soapDO.setValue(rmiDO.getValue());
    return soapDO;
  }
}
