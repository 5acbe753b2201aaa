/*
 * Converts a server-side topic list into a SOAP topic list, and only in that direction, since both
 * SOAP-to-RMI methods throw. rmiToSoap creates the empty SOAP list and passes both objects to
 * protectedRmiToSoap. That method sends each row through the shared TopicSoapRowMarshaler, packs
 * the results into a typed array, sets it on the list and then calls the superclass hook.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.discussion.TopicList;
import com.jalvinex.sf.server.services.discussion.TopicRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts an RMI TopicList to a SOAP TopicSoapList
 */
public class TopicSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * One shared instance is created when the class loads, and the private constructor leaves
     * getInstance as the only way to reach it.
     */
    private static SoapMarshaler smInstance = new TopicSoapListMarshaler();

    private TopicSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * SOAP to RMI conversion is not supported for topic lists
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // Not supported
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Not supported
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * Convert an RMI list of topics into a SOAP topic list
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        TopicSoapList soapList = new TopicSoapList();
        // An argument that is not a TopicList fails here with ClassCastException, while null
        // passes the cast and fails when iterated.
        TopicList rmiList = (TopicList) rmiObject;

        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        TopicSoapList soapList = (TopicSoapList) soapObject;
        TopicList rmiList = (TopicList) rmiObject;

        // Convert each row value
        Iterator rows = rmiList.iterator();
        // Rows are collected in iteration order, so the SOAP array keeps the order of the RMI
        // list.
        List soapRowList = new ArrayList();
        while (rows.hasNext()) {
            TopicRow rmiRow = (TopicRow) rows.next();
            // A SoapMarshalingException from any row aborts the whole list before setDataRows is
            // reached.
            TopicSoapRow soapRow = (TopicSoapRow) TopicSoapRowMarshaler.getInstance().rmiToSoap(rmiRow);
            soapRowList.add(soapRow);
        }
        // The zero-length TopicSoapRow array makes toArray return a TopicSoapRow[], so the cast
        // holds; two rows give a length-2 array, and an empty list gives an empty array rather
        // than null.
        TopicSoapRow[] soapRowArray = (TopicSoapRow[]) soapRowList.toArray(new TopicSoapRow[0]);

        // Set the rows
        soapList.setDataRows(soapRowArray);

        // The superclass hook runs last, after the rows are set.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
