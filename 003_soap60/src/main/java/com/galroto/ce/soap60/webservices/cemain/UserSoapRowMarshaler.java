/*
 * Turns one server UserRow into a UserSoapRow for UserSoapListMarshaler, which calls it once per
 * row through the shared instance. rmiToSoap makes the SOAP row, and the protected method copies
 * the fields and then runs the superclass step. The SOAP-to-RMI methods throw as soon as they are
 * called.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.user.UserRow;

/**
 * Maps one UserRow to a UserSoapRow; only RMI to SOAP is supported.
 */
public class UserSoapRowMarshaler extends AbstractSoapMarshaler {

  private static SoapMarshaler smInstance = new UserSoapRowMarshaler();

  private UserSoapRowMarshaler() {
  }

  public static SoapMarshaler getInstance() {
    return smInstance;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
    throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
  }

  protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    UserSoapRow soapRow = new UserSoapRow();
    UserRow rmiRow = (UserRow) rmiObject;
    protectedRmiToSoap(soapRow, rmiRow);
    return soapRow;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    UserSoapRow soapRow = (UserSoapRow) soapObject;
    UserRow rmiRow = (UserRow) rmiObject;
    // The id is an object on the server side, and only its GUID string is sent. A null id is
    // skipped, leaving the SOAP id null instead of raising NullPointerException.
    if (rmiRow.getId() != null) {
      soapRow.setId(rmiRow.getId().getGuid());
    }
    // The row's getUsername feeds the differently cased userName property.
    soapRow.setUserName(rmiRow.getUsername());
    soapRow.setFullName(rmiRow.getFullName());
    soapRow.setEmail(rmiRow.getEmail());
    soapRow.setOrganization(rmiRow.getOrganization());
    soapRow.setStatus(rmiRow.getStatus());
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
