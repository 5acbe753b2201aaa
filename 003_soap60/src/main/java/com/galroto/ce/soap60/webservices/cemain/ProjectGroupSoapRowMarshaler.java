/*
 * Copies one DetailedProjectRow into a new ProjectGroupSoapRow, and ProjectGroupSoapListMarshaler
 * uses it for each list element. rmiToSoap allocates the SOAP row, and protectedRmiToSoap fills it
 * field by field before calling the base class. The reverse direction is refused with
 * SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.DetailedProjectRow;

public class ProjectGroupSoapRowMarshaler extends AbstractSoapMarshaler {

    /**
     * One shared instance, handed out by getInstance.
     */
    private static SoapMarshaler smInstance = new ProjectGroupSoapRowMarshaler();

    private ProjectGroupSoapRowMarshaler() {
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
        ProjectGroupSoapRow soapRow = new ProjectGroupSoapRow();
        DetailedProjectRow rmiRow = (DetailedProjectRow) rmiObject;
        protectedRmiToSoap(soapRow, rmiRow);
        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
                throws SoapMarshalingException {
        ProjectGroupSoapRow soapRow = (ProjectGroupSoapRow) soapObject;
        DetailedProjectRow rmiRow = (DetailedProjectRow) rmiObject;
        // A null id leaves the SOAP id unset instead of failing on getGuid; otherwise the key is
        // sent as its GUID string.
        if (rmiRow.getId() != null) {
            soapRow.setId(rmiRow.getId().getGuid());
        }
        soapRow.setPath(rmiRow.getProjectPathString());
        soapRow.setTitle(rmiRow.getTitle());
        soapRow.setDescription(rmiRow.getDescription());
        soapRow.setDateCreated(rmiRow.getDateCreated());
        // Member projects are copied only when present, so a null leaves the new SOAP row's
        // default in place.
        if (rmiRow.getMemberProjects() != null) {
            soapRow.setMemberProjects(rmiRow.getMemberProjects());
        }
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
