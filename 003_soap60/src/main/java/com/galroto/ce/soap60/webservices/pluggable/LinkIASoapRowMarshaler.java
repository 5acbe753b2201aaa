/*
 * Converts one server-side LinkPluggableComponentRow into a LinkPluggableComponentSoapRow;
 * LinkIASoapListMarshaler uses it for each row of a list. Object keys on the server row are
 * reduced to their GUID strings, and the project path string is copied as is. Conversion from SOAP
 * back to RMI is refused with a SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentRow;

public class LinkIASoapRowMarshaler extends AbstractSoapMarshaler {

    private static LinkIASoapRowMarshaler smSingleton = new LinkIASoapRowMarshaler();

    private LinkIASoapRowMarshaler() {
        // nothing to do
    }

    public static LinkIASoapRowMarshaler getInstance() {
        return smSingleton;
    }

    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException {
        throw new SoapMarshalingException(
                "DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object soapObject,
            Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException(
                "DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        LinkPluggableComponentSoapRow soapRow = new LinkPluggableComponentSoapRow();
        LinkPluggableComponentRow rmiRow = (LinkPluggableComponentRow) rmiObject;
        protectedRmiToSoap(soapRow, rmiRow);

        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject) throws SoapMarshalingException {
        LinkPluggableComponentRow rmiRow = (LinkPluggableComponentRow) rmiObject;
        LinkPluggableComponentSoapRow soapRow = (LinkPluggableComponentSoapRow) soapObject;

        // Each key getter is dereferenced without a null check. Every server row must therefore
        // carry an id, a project and a project integrated app id, or the call ends in a
        // NullPointerException rather than producing a null field.
        soapRow.setIntegratedAppId(rmiRow.getId().getGuid());
        soapRow.setProjectId(rmiRow.getProject().getGuid());
        soapRow.setProjectPathString(rmiRow.getProjectPathString());
        soapRow.setProjIntegratedAppId(rmiRow.getProjIntegratedAppId().getGuid());

        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
