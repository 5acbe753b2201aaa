/*
 * Builds a CommitSoapList from a server CommitList; converting back always throws. The shared
 * CommitSoapRowMarshaler converts the rows one by one and they are stored in iteration order,
 * after which the parent step finishes the list.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.CommitList;
import com.jalvinex.sf.server.services.scm.CommitRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommitSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * Eagerly created shared instance, returned by every getInstance call.
     */
    private static SoapMarshaler smInstance = new CommitSoapListMarshaler();

    private CommitSoapListMarshaler() {
        super();
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object pJaxRpcDO) throws SoapMarshalingException {
        throw new SoapMarshalingException(
                "DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object pJaxRpcDO, Object pRmiDO)
            throws SoapMarshalingException {
        throw new SoapMarshalingException(
                "DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object pRmiDO) throws SoapMarshalingException {
        CommitSoapList jaxRpcDO = new CommitSoapList();
        CommitList rmiDO = (CommitList) pRmiDO;
        this.protectedRmiToSoap(jaxRpcDO, rmiDO);
        return jaxRpcDO;
    }

    protected void protectedRmiToSoap(Object pJaxRpcDO, Object pRmiDO)
            throws SoapMarshalingException {
        CommitSoapList jaxRpcDO = (CommitSoapList) pJaxRpcDO;
        CommitList rmiDO = (CommitList) pRmiDO;
        Iterator rows = rmiDO.iterator();
        List toReturn = new ArrayList();
        while (rows.hasNext()) {
            // Each element is cast to CommitRow, so an element of any other type fails with a
            // ClassCastException.
            CommitRow row = (CommitRow) rows.next();
            CommitSoapRow jaxRpcRow = (CommitSoapRow) CommitSoapRowMarshaler
                    .getInstance().rmiToSoap(row);
            toReturn.add(jaxRpcRow);

        }
        // An empty CommitList gives a zero-length array, not null. For rows A, B and C, the array
        // holds their SOAP forms in that order.
        jaxRpcDO.setDataRows((CommitSoapRow[]) toReturn
                .toArray(new CommitSoapRow[0]));

        super.protectedRmiToSoap(pJaxRpcDO, pRmiDO);
    }
}
