/*
 * Converts one VersionInformationRow into a VersionInformationSoapRow and is called once per row
 * by VersionInformationSoapListMarshaler. rmiToSoap makes the SOAP row, and the protected method
 * fills it and then runs AbstractSoapMarshaler's step. Both SOAP-to-RMI methods throw
 * SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.VersionInformationRow;

/**
 * Maps one VersionInformationRow to a VersionInformationSoapRow; only RMI to SOAP is
 * supported.
 */
public class VersionInformationSoapRowMarshaler extends AbstractSoapMarshaler {

  private static SoapMarshaler smInstance = new VersionInformationSoapRowMarshaler();

  private VersionInformationSoapRowMarshaler() {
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
    VersionInformationSoapRow soapRow = new VersionInformationSoapRow();
    VersionInformationRow rmiRow = (VersionInformationRow) rmiObject;
    protectedRmiToSoap(soapRow, rmiRow);
    return soapRow;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    VersionInformationSoapRow soapRow = (VersionInformationSoapRow) soapObject;
    VersionInformationRow rmiRow = (VersionInformationRow) rmiObject;
    // Only the id's GUID string is sent. A row with a null id keeps a null SOAP id instead of
    // raising NullPointerException.
    if (rmiRow.getId() != null) {
      soapRow.setId(rmiRow.getId().getGuid());
    }
    // The version goes into an int. The date object the row returns is stored as is.
    soapRow.setVersion(rmiRow.getVersion());
    soapRow.setCreatedBy(rmiRow.getCreatedBy());
    soapRow.setDateCreated(rmiRow.getDateCreated());
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
