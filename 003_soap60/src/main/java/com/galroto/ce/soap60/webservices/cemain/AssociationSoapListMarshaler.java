/*
 * Converts a server-side relationship list into an AssociationSoapList for SOAP callers, and works
 * in that direction only. rmiToSoap creates the empty SOAP list and hands both objects to
 * protectedRmiToSoap. That method turns each row into an AssociationSoapRow through the shared
 * AssociationSoapRowMarshaler instance, then runs the base-class step. Both SOAP-to-RMI methods
 * throw SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Has no instance fields, so the single eagerly built instance can be handed to every caller.
 */
public class AssociationSoapListMarshaler extends AbstractSoapMarshaler {

    /** Singleton instance */
    private static SoapMarshaler smInstance = new AssociationSoapListMarshaler();


    /** Private constructor */
    private AssociationSoapListMarshaler() {
    }


    /**
     * Get the singleton instance of this marshaler
     */
    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * SOAP to RMI marshaling is not supported for this list
     *
     * @param soapObject The soap object
     * @throws SoapMarshalingException always
     */
    public Object soapToRmi(Object soapObject)
    throws SoapMarshalingException {
        throw new SoapMarshalingException(
                "DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * Also throws, so the reverse direction stays blocked even when reached through the base
     * class.
     */
    protected void protectedSoapToRmi(Object soapObject,
            Object rmiObject)
    throws SoapMarshalingException {
        throw new SoapMarshalingException(
                "DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * The argument must be a GenericRelationshipList; any other type fails the cast with
     * ClassCastException before anything is converted.
     */
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        AssociationSoapList soapList = new AssociationSoapList();
        GenericRelationshipList rmiList = (GenericRelationshipList) rmiObject;

        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject)
            throws SoapMarshalingException {
        AssociationSoapList soapList = (AssociationSoapList) soapObject;
        GenericRelationshipList rmiList = (GenericRelationshipList) rmiObject;

        // Rows are converted in iteration order, so the SOAP array keeps the source order; an
        // exception from any row aborts the whole list.
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        while (rmiRows.hasNext()) {
            GenericRelationshipRow rmiRow = (GenericRelationshipRow) rmiRows.next();
            AssociationSoapRow soapRow = (AssociationSoapRow) AssociationSoapRowMarshaler.
                                       getInstance().rmiToSoap(rmiRow);
            soapRows.add(soapRow);
        }

        // An empty source list yields a zero-length array, not null.
        soapList.setDataRows((AssociationSoapRow[]) soapRows.toArray(new AssociationSoapRow[0]));
        // The base-class step runs only after the rows have been set.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
