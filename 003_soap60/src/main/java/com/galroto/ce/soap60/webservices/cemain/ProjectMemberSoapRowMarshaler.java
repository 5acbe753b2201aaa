/*
 * Maps one ProjectMemberRow onto a new ProjectMemberSoapRow by copying username, full name and
 * email, and ProjectMemberSoapListMarshaler calls it for each element. rmiToSoap creates the
 * target, and protectedRmiToSoap copies the fields before the base class runs. The SOAP-to-RMI
 * methods only throw SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;

public class ProjectMemberSoapRowMarshaler extends AbstractSoapMarshaler {

    /**
     * Shared instance returned by getInstance.
     */
    private static SoapMarshaler smInstance = new ProjectMemberSoapRowMarshaler();

    private ProjectMemberSoapRowMarshaler() {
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
        ProjectMemberSoapRow soapRow = new ProjectMemberSoapRow();
        ProjectMemberRow rmiRow = (ProjectMemberRow) rmiObject;
        protectedRmiToSoap(soapRow, rmiRow);
        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
                throws SoapMarshalingException {
        ProjectMemberSoapRow soapRow = (ProjectMemberSoapRow) soapObject;
        ProjectMemberRow rmiRow = (ProjectMemberRow) rmiObject;
        // The server getter is getUsername while the SOAP setter is setUserName; values are passed
        // across with no check or conversion.
        soapRow.setUserName(rmiRow.getUsername());
        soapRow.setFullName(rmiRow.getFullName());
        soapRow.setEmail(rmiRow.getEmail());
        // The base-class copying runs after this class's own three fields are set.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
