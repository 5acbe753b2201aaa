/*
 * Copies one comment row into a CommentSoapRow for SOAP output; both SOAP-to-RMI methods throw
 * SoapMarshalingException. The transaction id read here is the same CommentRow value that
 * AuditHistorySoapListMarshaler uses to pair comments with audit rows.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.comment.CommentRow;

public class CommentSoapRowMarshaler extends AbstractSoapMarshaler {

    /** Singleton instance */
    private static SoapMarshaler smInstance = new CommentSoapRowMarshaler();


    /** Private constructor */
    private CommentSoapRowMarshaler() {
    }


    /**
     * Get the singleton instance of this marshaler
     */
    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * SOAP to RMI marshaling is not supported for this row
     *
     * @param soapObject The soap row object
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
     * Expects a CommentRow and always returns a fresh CommentSoapRow.
     */
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        CommentSoapRow soapRow = new CommentSoapRow();
        CommentRow rmiRow = (CommentRow) rmiObject;

        protectedRmiToSoap(soapRow, rmiRow);
        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject)
            throws SoapMarshalingException {
        CommentSoapRow soapRow = (CommentSoapRow) soapObject;
        CommentRow rmiRow = (CommentRow) rmiObject;
        // Only the GUID of the transaction id is sent, and the id is read without a null check, so
        // every comment row must carry one.
        soapRow.setTransactionId(rmiRow.getTransactionId().getGuid());
        soapRow.setDescription(rmiRow.getDescription());
        soapRow.setDateCreated(rmiRow.getDateCreated());
        soapRow.setCreatedBy(rmiRow.getCreatedBy());
        soapRow.setCreatedByFullname(rmiRow.getCreatedByFullname());
       
        // The base-class step runs after all comment fields are copied.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
    
}
