/*
 * Copies one GroupRow into a new UserGroupSoapRow: the id's GUID, the full name and the
 * description, followed by the base class step. The list marshaler calls it once per group through
 * the shared instance, and the SOAP-to-RMI methods throw SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.group.GroupRow;

/**
 * Maps one GroupRow to a UserGroupSoapRow; only RMI to SOAP is supported.
 */
public class UserGroupSoapRowMarshaler extends AbstractSoapMarshaler {

  /**
   * Created once at class load and reached only through getInstance.
   */
  private static SoapMarshaler smInstance = new UserGroupSoapRowMarshaler();

  private UserGroupSoapRowMarshaler() {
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
    UserGroupSoapRow soapRow = new UserGroupSoapRow();
    GroupRow rmiRow = (GroupRow) rmiObject;
    protectedRmiToSoap(soapRow, rmiRow);
    return soapRow;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    UserGroupSoapRow soapRow = (UserGroupSoapRow) soapObject;
    GroupRow rmiRow = (GroupRow) rmiObject;
    // Guarding the id means a group without one gives a row whose id stays null instead of failing
    // on getGuid; a present id is sent as its GUID string alone.
    if (rmiRow.getId() != null) {
      soapRow.setId(rmiRow.getId().getGuid());
    }
    soapRow.setFullName(rmiRow.getFullName());
    soapRow.setDescription(rmiRow.getDescription());
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
