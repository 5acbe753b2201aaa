/*
 * Turns a server ProjectMemberList into a ProjectMemberSoapList; the other direction is not
 * supported, because both SOAP-to-RMI methods throw SoapMarshalingException. rmiToSoap makes the
 * empty SOAP list. protectedRmiToSoap walks the server rows and converts each through the shared
 * ProjectMemberSoapRowMarshaler. It then stores the results as an array and calls the base
 * implementation.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjectMemberSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * Created once at class load and returned by getInstance; the private constructor blocks any
     * other instance.
     */
    private static SoapMarshaler smInstance = new ProjectMemberSoapListMarshaler();

    private ProjectMemberSoapListMarshaler() {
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
        ProjectMemberSoapList soapList = new ProjectMemberSoapList();
        ProjectMemberList rmiList = (ProjectMemberList) rmiObject;
        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
                throws SoapMarshalingException {
        ProjectMemberSoapList soapList = (ProjectMemberSoapList) soapObject;
        ProjectMemberList rmiList = (ProjectMemberList) rmiObject;
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        // Iteration order is kept, so the nth server row becomes the nth SOAP row; an exception
        // from any row stops the whole list.
        while (rmiRows.hasNext()) {
            ProjectMemberRow rmiRow = (ProjectMemberRow) rmiRows.next();
            ProjectMemberSoapRow soapRow = (ProjectMemberSoapRow) ProjectMemberSoapRowMarshaler
                        .getInstance().rmiToSoap(rmiRow);
            soapRows.add(soapRow);
        }
        // The typed empty array fixes the element type, so three rows give a
        // ProjectMemberSoapRow[3] and no rows give a zero-length array, never null.
        soapList.setDataRows((ProjectMemberSoapRow[]) soapRows
                    .toArray(new ProjectMemberSoapRow[] { }));
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
