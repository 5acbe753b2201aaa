/*
 * Converts a server-side list of repository replica rows into a SOAP list of replicated-repository
 * rows, and works in one direction only, since both SOAP-to-RMI methods throw. rmiToSoap creates
 * an empty SOAP list and fills it through protectedRmiToSoap. That method hands each row to a row
 * marshaler built from the three values this instance holds, then lets the base class finish the
 * copy.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryReplicaServerList;
import com.jalvinex.sf.server.services.scm.RepositoryReplicaServerRow;
import com.jalvinex.sf.server.services.scm.RepositoryWithReplicasDO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReplicatedRepositorySoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * Per-request context, unlike the singleton marshalers: the username, master repository and
     * replica data given at construction are passed unchanged to the row marshaler this instance
     * creates.
     */
    private String mCheckoutCommandUsername;
    private RepositoryWithReplicasDO mRepositoryWithReplicasDO;
    private RepositoryDO mMasterRepositoryDO;

    public ReplicatedRepositorySoapListMarshaler(String checkoutCommandUsername, RepositoryDO masterRepositoryDO, RepositoryWithReplicasDO repositoryWithReplicasDO) {
        mCheckoutCommandUsername = checkoutCommandUsername;
        mRepositoryWithReplicasDO = repositoryWithReplicasDO;
        mMasterRepositoryDO = masterRepositoryDO;
    }
    
    
    /**
     * Reverse conversion is not offered, so every call fails with SoapMarshalingException.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ReplicatedRepositorySoapList soapList = new ReplicatedRepositorySoapList();
        // A null input passes this cast, and a non-null object of another type throws
        // ClassCastException.
        RepositoryReplicaServerList rmiList = (RepositoryReplicaServerList) rmiObject;
        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        ReplicatedRepositorySoapList soapList = (ReplicatedRepositorySoapList) soapObject;
        RepositoryReplicaServerList rmiList = (RepositoryReplicaServerList) rmiObject;
        // Starts as an empty array, so a null input list still yields a SOAP list with zero rows
        // rather than a null row array.
        ReplicatedRepositorySoapRow[] soapListRows = new ReplicatedRepositorySoapRow[0];
        if (rmiObject != null) {
            Iterator rmiRows = rmiList.iterator();
            List soapRows = new ArrayList();
            // One row marshaler serves the whole loop because its inputs are the same for every
            // row.
            ReplicatedRepositorySoapRowMarshaler  rowMarshaler = new ReplicatedRepositorySoapRowMarshaler(mCheckoutCommandUsername, mMasterRepositoryDO, mRepositoryWithReplicasDO);
            while (rmiRows.hasNext()) {
                RepositoryReplicaServerRow rmiRow = (RepositoryReplicaServerRow) rmiRows.next();
                ReplicatedRepositorySoapRow soapRow = (ReplicatedRepositorySoapRow) rowMarshaler.rmiToSoap(rmiRow);
                soapRows.add(soapRow);
            }
    
            // The typed array argument makes toArray return ReplicatedRepositorySoapRow[], so the
            // cast holds, and row order follows the server list's iterator.
            soapListRows = (ReplicatedRepositorySoapRow[]) soapRows.toArray(new ReplicatedRepositorySoapRow[0]);            
        }
        soapList.setDataRows(soapListRows);
        // The base-class step runs after the rows are set and receives the same objects, including
        // a null rmiObject.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
