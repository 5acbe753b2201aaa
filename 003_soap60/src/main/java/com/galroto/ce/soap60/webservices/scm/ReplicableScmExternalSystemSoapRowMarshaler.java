/*
 * Converts one server ReplicableScmExternalSystemRow into its SOAP row, for use by the matching
 * list marshaler; the SOAP-to-server direction always throws. It copies the id, title, description
 * and the SVN edge flag, and then runs the parent step.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemRow;

public class ReplicableScmExternalSystemSoapRowMarshaler extends
        AbstractSoapMarshaler {
    /**
     * Single eagerly built instance shared by all callers.
     */
    private static SoapMarshaler smInstance = new ReplicableScmExternalSystemSoapRowMarshaler();

    private ReplicableScmExternalSystemSoapRowMarshaler() {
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
        ReplicableScmExternalSystemSoapRow jaxRpcDO = new ReplicableScmExternalSystemSoapRow();
        ReplicableScmExternalSystemRow rmiDO = (ReplicableScmExternalSystemRow) pRmiDO;
        this.protectedRmiToSoap(jaxRpcDO, rmiDO);
        return jaxRpcDO;
    }

    protected void protectedRmiToSoap(Object pJaxRpcDO, Object pRmiDO)
            throws SoapMarshalingException {
        ReplicableScmExternalSystemSoapRow jaxRpcDO = (ReplicableScmExternalSystemSoapRow) pJaxRpcDO;
        ReplicableScmExternalSystemRow rmiDO = (ReplicableScmExternalSystemRow) pRmiDO;

        // Unlike the other row marshalers, this one turns the id into text with toString() rather
        // than getGuid(), so the SOAP id is whatever that key's toString returns.
        jaxRpcDO.setId(rmiDO.getId().toString());
        jaxRpcDO.setTitle(rmiDO.getTitle());
        jaxRpcDO.setDescription(rmiDO.getDescription());
        // The isSvnEdge flag is copied unchanged from the server row.
        jaxRpcDO.setIsSvnEdge(rmiDO.getIsSvnEdge());

        super.protectedRmiToSoap(pJaxRpcDO, pRmiDO);
    }
}
