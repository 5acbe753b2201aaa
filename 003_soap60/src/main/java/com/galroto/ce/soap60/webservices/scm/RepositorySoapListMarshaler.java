/*
 * Turns a server list of repositories into a SOAP list of repository rows, while the
 * SOAP-to-server direction always throws. A single shared instance is reached through getInstance.
 * Each server row is converted by the shared RepositorySoapRowMarshaler instance and collected in
 * iterator order. The rows are then stored as an array before the base class finishes.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.RepositoryList;
import com.jalvinex.sf.server.services.scm.RepositoryRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RepositorySoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new RepositorySoapListMarshaler();

    private RepositorySoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        RepositorySoapList soapList = new RepositorySoapList();
        RepositoryList rmiList = (RepositoryList) rmiObject;
        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        RepositorySoapList soapList = (RepositorySoapList) soapObject;
        RepositoryList rmiList = (RepositoryList) rmiObject;

        // There is no null check, so a null rmiObject throws NullPointerException here, unlike in
        // the replicated list marshaler.
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        while (rmiRows.hasNext()) {
            RepositoryRow rmiRow = (RepositoryRow) rmiRows.next();
            RepositorySoapRow soapRow = (RepositorySoapRow) RepositorySoapRowMarshaler.getInstance().rmiToSoap(rmiRow);
            soapRows.add(soapRow);
        }

        // An empty server list yields a zero-length array rather than null.
        soapList.setDataRows((RepositorySoapRow[]) soapRows.toArray(new RepositorySoapRow[0]));
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
