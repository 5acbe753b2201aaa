/*
 * Converts a server-side DetailedProjectList into a ProjectGroupSoapList for the SOAP side, in one
 * direction only. rmiToSoap creates an empty SOAP list and hands both objects to
 * protectedRmiToSoap. That method converts each row through the shared
 * ProjectGroupSoapRowMarshaler and then lets the base class finish. Both SOAP-to-RMI entry points
 * throw SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.DetailedProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjectGroupSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * One shared instance, built when the class loads; the private constructor leaves getInstance
     * as the only way to reach it.
     */
    private static SoapMarshaler smInstance = new ProjectGroupSoapListMarshaler();

    private ProjectGroupSoapListMarshaler() {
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
        ProjectGroupSoapList soapList = new ProjectGroupSoapList();
        DetailedProjectList rmiList = (DetailedProjectList) rmiObject;
        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
                throws SoapMarshalingException {
        ProjectGroupSoapList soapList = (ProjectGroupSoapList) soapObject;
        DetailedProjectList rmiList = (DetailedProjectList) rmiObject;
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        // Rows are converted in iteration order, so the array keeps the server list's order. Each
        // element must pass the ProjectRow cast here and the DetailedProjectRow cast inside the
        // row marshaler.
        while (rmiRows.hasNext()) {
            ProjectRow rmiRow = (ProjectRow) rmiRows.next();
            ProjectGroupSoapRow soapRow = (ProjectGroupSoapRow) ProjectGroupSoapRowMarshaler
                        .getInstance().rmiToSoap(rmiRow);
            soapRows.add(soapRow);
        }
        // An empty list gives a zero-length array rather than null, so 0 rows becomes a
        // ProjectGroupSoapRow[0].
        soapList.setDataRows((ProjectGroupSoapRow[]) soapRows
                    .toArray(new ProjectGroupSoapRow[] { }));
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
