/*
 * Turns a server RoleList into a RoleSoapList in one direction only; both SOAP-to-server methods
 * always throw. The shared RoleSoapRowMarshaler converts each row. The results become the list's
 * row array in iteration order, and the parent step finishes the list.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoleSoapListMarshaler extends AbstractSoapMarshaler {
    /**
     * A single instance is created when the class loads. This field is the class's only state, and
     * every getInstance call returns it.
     */
    private static SoapMarshaler smInstance = new RoleSoapListMarshaler();

    private RoleSoapListMarshaler() {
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
        RoleSoapList jaxRpcDO = new RoleSoapList();
        RoleList rmiDO = (RoleList) pRmiDO;
        this.protectedRmiToSoap(jaxRpcDO, rmiDO);
        return jaxRpcDO;
    }

    protected void protectedRmiToSoap(Object pJaxRpcDO, Object pRmiDO)
            throws SoapMarshalingException {
        RoleSoapList jaxRpcDO = (RoleSoapList) pJaxRpcDO;
        RoleList rmiDO = (RoleList) pRmiDO;
        Iterator rows = rmiDO.iterator();
        List toReturn = new ArrayList();
        while (rows.hasNext()) {
            RoleRow row = (RoleRow) rows.next();
            RoleSoapRow jaxRpcRow = (RoleSoapRow) RoleSoapRowMarshaler
                    .getInstance().rmiToSoap(row);
            toReturn.add(jaxRpcRow);

        }
        // An empty RoleList yields a zero-length array, not null. For rows A, B and C, the array
        // holds their SOAP forms in that same order.
        jaxRpcDO.setDataRows((RoleSoapRow[]) toReturn
                .toArray(new RoleSoapRow[0]));

        // The parent step runs after the rows are set, which is the reverse of the order used in
        // RoleSoapDOMarshaler.
        super.protectedRmiToSoap(pJaxRpcDO, pRmiDO);
    }

}
