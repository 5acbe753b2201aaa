/*
 * Builds a ProjectSoapList from a server ProjectList in one direction only, since both SOAP-to-RMI
 * methods throw SoapMarshalingException. rmiToSoap supplies a fresh SOAP list. protectedRmiToSoap
 * converts each ProjectRow through the shared ProjectSoapRowMarshaler, stores the rows as an
 * array, and then lets AbstractSoapMarshaler do its part.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjectSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * Single instance created when the class loads; callers go through getInstance.
     */
    private static SoapMarshaler smInstance = new ProjectSoapListMarshaler();

    private ProjectSoapListMarshaler() {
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
        ProjectSoapList soapList = new ProjectSoapList();
        ProjectList rmiList = (ProjectList) rmiObject;
        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
                throws SoapMarshalingException {
        ProjectSoapList soapList = (ProjectSoapList) soapObject;
        ProjectList rmiList = (ProjectList) rmiObject;
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        // Rows keep their list order, and a conversion failure in any row propagates and stops the
        // whole list.
        while (rmiRows.hasNext()) {
            ProjectRow rmiRow = (ProjectRow) rmiRows.next();
            ProjectSoapRow soapRow = (ProjectSoapRow) ProjectSoapRowMarshaler
                        .getInstance().rmiToSoap(rmiRow);
            soapRows.add(soapRow);
        }
        // Empty input gives a zero-length ProjectSoapRow array, so after this call the data rows
        // are never null.
        soapList.setDataRows((ProjectSoapRow[]) soapRows
                    .toArray(new ProjectSoapRow[] { }));
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
