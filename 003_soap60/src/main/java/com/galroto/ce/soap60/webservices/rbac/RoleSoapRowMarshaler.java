/*
 * Converts one server RoleRow into a RoleSoapRow; the reverse direction always throws. It is the
 * per-row step behind RoleSoapListMarshaler. It copies the id, project id, title, description,
 * type and two flags, and then runs the parent step.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;

public class RoleSoapRowMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new RoleSoapRowMarshaler();

    private RoleSoapRowMarshaler() {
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
        RoleSoapRow jaxRpcDO = new RoleSoapRow();
        RoleRow rmiDO = (RoleRow) pRmiDO;
        this.protectedRmiToSoap(jaxRpcDO, rmiDO);
        return jaxRpcDO;
    }

    protected void protectedRmiToSoap(Object pJaxRpcDO, Object pRmiDO)
            throws SoapMarshalingException {
        RoleSoapRow jaxRpcDO = (RoleSoapRow) pJaxRpcDO;
        RoleRow rmiDO = (RoleRow) pRmiDO;


        // A row without an id leaves the SOAP id unset instead of failing the conversion.
        if (rmiDO.getId() != null) {
            jaxRpcDO.setId(rmiDO.getId().getGuid());
        }

        // As in the DO marshaler, only the exact type "Project" carries a project id; any other
        // type, or null, gets an explicit null.
        if ("Project".equals(rmiDO.getType())) {
            jaxRpcDO.setCreatedInProjectId(rmiDO.getProjectId().getGuid());
        }
        else {
            jaxRpcDO.setCreatedInProjectId(null);
        }

        jaxRpcDO.setTitle(rmiDO.getTitle());
        jaxRpcDO.setDescription(rmiDO.getDescription());

        jaxRpcDO.setRoleType(rmiDO.getType());
        // blockRecurse on the server row becomes preventInheritance in SOAP. No status is copied
        // at row level.
        jaxRpcDO.setPreventInheritance(rmiDO.getBlockRecurse());
        jaxRpcDO.setRequestable(rmiDO.getRequestable());

        super.protectedRmiToSoap(pJaxRpcDO, pRmiDO);
    }

}
