/*
 * Converts a server-side post list into a SOAP post list, and only in that direction, since both
 * SOAP-to-RMI methods throw. rmiToSoap creates the empty SOAP list and passes both objects to
 * protectedRmiToSoap. That method sends each row through the shared PostSoapRowMarshaler, packs
 * the results into a typed array, sets it on the list and then calls the superclass hook with the
 * same pair.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.discussion.PostList;
import com.jalvinex.sf.server.services.discussion.PostRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts an RMI PostList to a SOAP PostSoapList
 */
public class PostSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * One shared instance is created when the class loads, and the private constructor leaves
     * getInstance as the only way to reach it.
     */
    private static SoapMarshaler smInstance = new PostSoapListMarshaler();

    private PostSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * SOAP to RMI conversion is not supported for post lists
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // Not supported
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * Throws like soapToRmi, so the reverse direction fails through either entry point.
     */
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Not supported
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * Convert an RMI list of posts into a SOAP post list
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        PostSoapList soapList = new PostSoapList();
        // An argument that is not a PostList fails here with ClassCastException rather than
        // SoapMarshalingException, while null passes the cast and fails when iterated.
        PostList rmiList = (PostList) rmiObject;

        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        PostSoapList soapList = (PostSoapList) soapObject;
        PostList rmiList = (PostList) rmiObject;

        // Convert each row value
        Iterator rows = rmiList.iterator();
        // Rows are collected in iteration order, so the SOAP array keeps the order of the RMI
        // list.
        List soapRowList = new ArrayList();
        while (rows.hasNext()) {
            PostRow rmiRow = (PostRow) rows.next();
            // A SoapMarshalingException from any row aborts the whole conversion before
            // setDataRows is reached.
            PostSoapRow soapRow = (PostSoapRow) PostSoapRowMarshaler.getInstance().rmiToSoap(rmiRow);
            soapRowList.add(soapRow);
        }
        // The zero-length PostSoapRow array makes toArray return a PostSoapRow[], so the cast
        // holds; three rows give a length-3 array, and an empty list gives an empty array rather
        // than null.
        PostSoapRow[] soapRowArray = (PostSoapRow[]) soapRowList.toArray(new PostSoapRow[0]);

        // Set the rows
        soapList.setDataRows(soapRowArray);

        // The superclass hook runs last, after the rows are set.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
