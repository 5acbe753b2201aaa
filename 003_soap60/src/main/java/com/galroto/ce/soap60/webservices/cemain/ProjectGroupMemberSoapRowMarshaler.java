/*
 * Copies the user name, full name and email of a ProjectMemberRow into a new
 * ProjectGroupMemberSoapRow; the list marshaler calls it once per member through the shared
 * instance. The SOAP-to-RMI direction throws SoapMarshalingException without reading its argument.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;

/**
 * Maps one ProjectMemberRow to a ProjectGroupMemberSoapRow; only RMI to SOAP is
 * supported.
 */
public class ProjectGroupMemberSoapRowMarshaler extends AbstractSoapMarshaler {

  private static SoapMarshaler smInstance = new ProjectGroupMemberSoapRowMarshaler();

  private ProjectGroupMemberSoapRowMarshaler() {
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
    ProjectGroupMemberSoapRow soapRow = new ProjectGroupMemberSoapRow();
    // The argument must be a ProjectMemberRow; any other type fails here with ClassCastException,
    // and a null passes the cast but fails on the first getter.
    ProjectMemberRow rmiRow = (ProjectMemberRow) rmiObject;
    protectedRmiToSoap(soapRow, rmiRow);
    return soapRow;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    ProjectGroupMemberSoapRow soapRow = (ProjectGroupMemberSoapRow) soapObject;
    ProjectMemberRow rmiRow = (ProjectMemberRow) rmiObject;
    // The RMI getter is getUsername and the SOAP setter setUserName; the names differ only in
    // case, and the value is copied as is.
    soapRow.setUserName(rmiRow.getUsername());
    soapRow.setFullName(rmiRow.getFullName());
    soapRow.setEmail(rmiRow.getEmail());
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
