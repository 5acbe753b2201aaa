/*
 * Copies one RoleGroupRow into a RoleGroupSoapRow, taking the role GUID, the group GUID from the
 * row's id and the row's scope as the project id, then passes both objects to the base class. A
 * single instance, made when the class loads, is returned by getInstance and keeps no fields, so
 * RoleGroupSoapListMarshaler reuses it for every row. SOAP-to-RMI is not supported and throws.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupRow;

public class RoleGroupSoapRowMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new RoleGroupSoapRowMarshaler();

    private RoleGroupSoapRowMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        RoleGroupSoapRow soapRow = new RoleGroupSoapRow();
        RoleGroupRow rmiRow = (RoleGroupRow)rmiObject;

        protectedRmiToSoap(soapRow, rmiRow);

        return soapRow;
    }

    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        RoleGroupSoapRow soapRow = (RoleGroupSoapRow)soapObject;
        RoleGroupRow rmiRow = (RoleGroupRow)rmiObject;

        // getRole() and getId() must both be non-null or this throws NullPointerException; the
        // scope is copied as it stands into the project id.
        soapRow.setRoleId(rmiRow.getRole().getGuid());
        soapRow.setGroupId(rmiRow.getId().getGuid());
        soapRow.setProjectId(rmiRow.getScope());

        // Runs the base-class step last, after the three fields are set.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
