/*
 * Converts a server-side LinkPluggableComponentList into a LinkPluggableComponentSoapList, in one
 * direction only. rmiToSoap creates the empty SOAP list and passes it to protectedRmiToSoap. That
 * method walks the server rows in iterator order, converts each one through the shared
 * LinkIASoapRowMarshaler instance, stores the results as an array, and then lets the base class do
 * its own copying. Both SOAP-to-RMI entry points throw SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LinkIASoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * Created once when the class loads. The private constructor makes getInstance the only way to
     * reach it, and the class holds no state other than this reference.
     */
    private static LinkIASoapListMarshaler smSingleton = new LinkIASoapListMarshaler();

    private LinkIASoapListMarshaler() {
        // nothing to do
    }

    public static LinkIASoapListMarshaler getInstance() {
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
        LinkPluggableComponentList rmiList = (LinkPluggableComponentList) rmiObject;
        LinkPluggableComponentSoapList soapList = new LinkPluggableComponentSoapList();
        protectedRmiToSoap(soapList, rmiList);

        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject) throws SoapMarshalingException {
        LinkPluggableComponentList rmiList = (LinkPluggableComponentList) rmiObject;
        LinkPluggableComponentSoapList soapList = (LinkPluggableComponentSoapList) soapObject;

        // Rows in the SOAP array keep the iterator order of the server list. An empty list yields
        // a zero-length array, not null.
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();

        while (rmiRows.hasNext()) {
            LinkPluggableComponentRow rmiRow = (LinkPluggableComponentRow) rmiRows.next();
            LinkPluggableComponentSoapRow soapRow = (LinkPluggableComponentSoapRow) LinkIASoapRowMarshaler.getInstance().rmiToSoap(rmiRow);
            soapRows.add(soapRow);
        }

        soapList.setDataRows((LinkPluggableComponentSoapRow[]) soapRows.toArray(new LinkPluggableComponentSoapRow[0]));
        // The base-class step runs last, after the data rows have been set on the SOAP list.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
