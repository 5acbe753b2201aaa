/*
 * Turns a server-side RoleGroupList into a RoleGroupSoapList by passing each RoleGroupRow through
 * the shared RoleGroupSoapRowMarshaler and gathering the results, in list order, into the SOAP
 * data-row array. Only the RMI-to-SOAP direction works; both SOAP-to-RMI methods throw
 * SoapMarshalingException. getInstance hands out a new instance on each call.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupList;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupRow;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoleGroupSoapListMarshaler extends AbstractSoapMarshaler {

    private static final String WILDCARD_RESOURCE = "*";
    private UserSessionKey mSessionKey;

    private ProjectPath mProjectPath;

    private RoleGroupSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return new RoleGroupSoapListMarshaler();
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * Expects a RoleGroupList; another type fails with ClassCastException before any row is
     * converted.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        RoleGroupSoapList soapList = new RoleGroupSoapList();
        RoleGroupList rmiList = (RoleGroupList)rmiObject;

        protectedRmiToSoap(soapList, rmiList);

        return soapList;
    }

    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        RoleGroupSoapList soapList = (RoleGroupSoapList)soapObject;
        RoleGroupList rmiList = (RoleGroupList)rmiObject;

        // Process each object within the RMI list
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        RoleGroupRow rmiRow;
        RoleGroupSoapRow soapRow;

        // Each row is converted on its own by the row marshaler, so a failure on any one row
        // aborts the whole list; an empty list gives an empty array.
        while (rmiRows.hasNext()) {
            rmiRow = (RoleGroupRow)rmiRows.next();
            soapRow =
                (RoleGroupSoapRow)RoleGroupSoapRowMarshaler.getInstance().rmiToSoap(rmiRow);

            soapRows.add(soapRow);
        }

        // Passing a zero-length array lets toArray allocate one of the right size and element
        // type, which the cast to RoleGroupSoapRow[] needs.
        soapList.setDataRows(
            (RoleGroupSoapRow[])soapRows.toArray(new RoleGroupSoapRow[0]));
        // Hands the same list pair to the base class only after the data rows are in place.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }


    private static SfMain getSfMain() {
        return ((SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class));
    }

    @Override
    public boolean isStateless() {
        return false;
    }
}
