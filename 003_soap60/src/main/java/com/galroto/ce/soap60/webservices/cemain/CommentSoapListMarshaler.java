/*
 * Converts a CommentList into a CommentSoapList for SOAP callers, and works in that direction
 * only. rmiToSoap creates the empty SOAP list, and protectedRmiToSoap fills it. It turns each
 * CommentRow into a CommentSoapRow through the CommentSoapRowMarshaler instance, then runs the
 * base-class step. The SOAP-to-RMI methods throw SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentSoapListMarshaler extends AbstractSoapMarshaler {

    /** Singleton instance */
    private static SoapMarshaler smInstance = new CommentSoapListMarshaler();


    /** Private constructor */
    private CommentSoapListMarshaler() {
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

    protected void protectedSoapToRmi(Object soapObject,
            Object rmiObject)
    throws SoapMarshalingException {
        throw new SoapMarshalingException(
                "DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * The argument must be a CommentList; another type fails the cast with ClassCastException
     * before any row is read.
     */
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        CommentSoapList soapList = new CommentSoapList();
        CommentList rmiList = (CommentList) rmiObject;

        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject)
            throws SoapMarshalingException {
        CommentSoapList soapList = (CommentSoapList) soapObject;
        CommentList rmiList = (CommentList) rmiObject;

        // Comments keep their source order, and an exception from any single row aborts the whole
        // conversion.
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        while (rmiRows.hasNext()) {
            CommentRow rmiRow = (CommentRow) rmiRows.next();
            CommentSoapRow soapRow = (CommentSoapRow) CommentSoapRowMarshaler.
                                       getInstance().rmiToSoap(rmiRow);
            soapRows.add(soapRow);
        }

        // No comments gives a zero-length array, never null.
        soapList.setDataRows((CommentSoapRow[]) soapRows.toArray(new CommentSoapRow[0]));
        // The base-class step is called only after the data rows are set.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
