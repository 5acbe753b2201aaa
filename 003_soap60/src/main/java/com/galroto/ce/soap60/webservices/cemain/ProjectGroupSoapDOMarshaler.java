/*
 * Copies a project group, held on the server as a ProjectDO, into a new ProjectGroupSoapDO: the
 * path string, title and description are set here, and the rest is handed to
 * ObjectSoapDOMarshaler's protectedRmiToSoap. Converting back is refused, as both SOAP-to-RMI
 * methods throw SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectDO;

/**
 * Converts a project group (a ProjectDO) into a ProjectGroupSoapDO; SOAP to RMI always throws.
 */
public class ProjectGroupSoapDOMarshaler extends ObjectSoapDOMarshaler {

  private static SoapMarshaler smInstance = new ProjectGroupSoapDOMarshaler();

  private ProjectGroupSoapDOMarshaler() {
  }

  public static SoapMarshaler getInstance() {
    return smInstance;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
    throw new SoapMarshalingException("Project group soap to rmi marshaling is not supported.");
  }

  protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    throw new SoapMarshalingException("Project group soap to rmi marshaling is not supported.");
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    ProjectGroupSoapDO soapDO = new ProjectGroupSoapDO();
    ProjectDO rmiDO = (ProjectDO) rmiObject;
    protectedRmiToSoap(soapDO, rmiDO);
    return soapDO;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    ProjectGroupSoapDO soapDO = (ProjectGroupSoapDO) soapObject;
    ProjectDO rmiDO = (ProjectDO) rmiObject;
    // getPath must not return null; the value sent is its project path string, which the SOAP
    // object stores without makeSafe.
    soapDO.setPath(rmiDO.getPath().getProjectPathString());
    soapDO.setTitle(rmiDO.getTitle());
    soapDO.setDescription(rmiDO.getDescription());
    // Runs after the group fields are set, on the same pair of objects.
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
