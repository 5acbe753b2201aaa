/*
 * Turns a server FieldValueDO into a TrackerFieldValueSoapDO through one shared instance; the
 * reverse direction is not supported. rmiToSoap creates the bean, and protectedRmiToSoap copies
 * the value's key GUID and its text after passing it through SoapSafeString.makeSafe. It then
 * passes the same pair to AbstractSoapMarshaler.
 */
package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.SoapSafeString;
import com.jalvinex.sf.server.services.field.FieldValueDO;

/**
 * Marshals a FieldValueDO to a TrackerFieldValueSoapDO.
 */
public class TrackerFieldValueSoapDOMarshaler extends AbstractSoapMarshaler {

  private static SoapMarshaler smInstance = new TrackerFieldValueSoapDOMarshaler();

  private TrackerFieldValueSoapDOMarshaler() {
  }

  public static SoapMarshaler getInstance() {
    return smInstance;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
    // Always throws, so this marshaler can only be used for server-to-SOAP conversion.
    throw new SoapMarshalingException("Field value marshaling (SOAP->RMI) not supported!");
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    TrackerFieldValueSoapDO soapValue = new TrackerFieldValueSoapDO();
    protectedRmiToSoap(soapValue, rmiObject);
    return soapValue;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    TrackerFieldValueSoapDO soapValue = (TrackerFieldValueSoapDO) soapObject;
    FieldValueDO rmiValue = (FieldValueDO) rmiObject;
    // Only the key's GUID string crosses to the client; a value whose key is null throws
    // NullPointerException here.
    soapValue.setId(rmiValue.key().getGuid());
    soapValue.setValue(SoapSafeString.makeSafe(rmiValue.getValue()));
    // Called after this class's fields are set, with the already filled bean.
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
