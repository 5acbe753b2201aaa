/*
 * Copies one ProjectRow into a new ProjectSoapRow, and ProjectSoapListMarshaler calls it for each
 * element. protectedRmiToSoap turns key objects into GUID strings and copies the other fields
 * directly before calling the base class. SOAP-to-RMI is not supported and throws
 * SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectRow;

public class ProjectSoapRowMarshaler extends AbstractSoapMarshaler {

    /**
     * Shared instance, also used for each element by the list marshaler.
     */
    private static SoapMarshaler smInstance = new ProjectSoapRowMarshaler();

    private ProjectSoapRowMarshaler() {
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
        ProjectSoapRow soapRow = new ProjectSoapRow();
        ProjectRow rmiRow = (ProjectRow) rmiObject;
        protectedRmiToSoap(soapRow, rmiRow);
        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
                throws SoapMarshalingException {
        ProjectSoapRow soapRow = (ProjectSoapRow) soapObject;
        ProjectRow rmiRow = (ProjectRow) rmiObject;
        // A row without an id keeps the SOAP id unset rather than calling getGuid on null.
        if (rmiRow.getId() != null) {
            soapRow.setId(rmiRow.getId().getGuid());
        }
        soapRow.setPath(rmiRow.getProjectPathString());
        soapRow.setTitle(rmiRow.getTitle());
        soapRow.setDescription(rmiRow.getDescription());
        soapRow.setDateCreated(rmiRow.getDateCreated());
        // Unlike the id, a missing parent is filled with an empty string rather than left unset,
        // so this field is set on every row.
        if (rmiRow.getParentProjectId() != null) {
            soapRow.setParentProjectId(rmiRow.getParentProjectId().getGuid());
        } else {
            soapRow.setParentProjectId("");
        }
        soapRow.setHierarchyPath(rmiRow.getHierarchyPath());
        soapRow.setLocked(rmiRow.getLocked());
        // The base class runs only after all project fields are filled.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
