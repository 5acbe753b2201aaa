/*
 * Converts a server list of replicable SCM external systems into its SOAP list, in one direction
 * only; soapToRmi and protectedSoapToRmi always throw. ReplicableScmExternalSystemSoapRowMarshaler
 * converts each row. The results are gathered in iteration order into the SOAP row array, and the
 * parent step runs last.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemList;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReplicableScmExternalSystemSoapListMarshaler extends
        AbstractSoapMarshaler {
    /**
     * A single instance is built when the class loads and returned by every getInstance call.
     */
    private static SoapMarshaler smInstance = new ReplicableScmExternalSystemSoapListMarshaler();


    private ReplicableScmExternalSystemSoapListMarshaler() {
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
        ReplicableScmExternalSystemSoapList jaxRpcDO = new ReplicableScmExternalSystemSoapList();
        ReplicableScmExternalSystemList rmiDO = (ReplicableScmExternalSystemList) pRmiDO;
        this.protectedRmiToSoap(jaxRpcDO, rmiDO);
        return jaxRpcDO;
    }

    protected void protectedRmiToSoap(Object pJaxRpcDO, Object pRmiDO)
            throws SoapMarshalingException {
        ReplicableScmExternalSystemSoapList jaxRpcDO = (ReplicableScmExternalSystemSoapList) pJaxRpcDO;
        ReplicableScmExternalSystemList rmiDO = (ReplicableScmExternalSystemList) pRmiDO;

        Iterator rows = rmiDO.iterator();
        List toReturn = new ArrayList();

        while (rows.hasNext()) {
            ReplicableScmExternalSystemRow row = (ReplicableScmExternalSystemRow) rows
                    .next();

            // getInstance returns the same shared row marshaler on every pass, so fetching it
            // inside the loop creates no new object.
            SoapMarshaler rowMarshaler = ReplicableScmExternalSystemSoapRowMarshaler
                    .getInstance();
            ReplicableScmExternalSystemSoapRow jaxRpcRow = (ReplicableScmExternalSystemSoapRow) rowMarshaler
                    .rmiToSoap(row);
            toReturn.add(jaxRpcRow);
        }
        // The target array is sized from rmiDO.size(). When that matches the iterated count, for
        // example 4 and 4, toArray fills and returns this array. An empty list gives a zero-length
        // array.
        jaxRpcDO.setDataRows((ReplicableScmExternalSystemSoapRow[]) toReturn
                .toArray(new ReplicableScmExternalSystemSoapRow[rmiDO.size()]));

        super.protectedRmiToSoap(pJaxRpcDO, pRmiDO);
    }

}
