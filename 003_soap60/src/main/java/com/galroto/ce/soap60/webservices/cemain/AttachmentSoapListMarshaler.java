/*
 * Turns an AttachmentList into an AttachmentSoapList, and works only in the RMI-to-SOAP direction.
 * rmiToSoap makes the empty SOAP list, and protectedRmiToSoap fills it. It converts each
 * AttachmentRow through the AttachmentSoapRowMarshaler instance and then runs the base-class step.
 * Both SOAP-to-RMI methods throw SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.attachment.AttachmentList;
import com.jalvinex.sf.server.services.attachment.AttachmentRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The list marshaler for attachments
 */
public class AttachmentSoapListMarshaler extends AbstractSoapMarshaler {

    /** Singleton instance */
    private static SoapMarshaler smInstance = new AttachmentSoapListMarshaler();


    /** Private constructor */
    private AttachmentSoapListMarshaler() {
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
     * The argument must be an AttachmentList; anything else fails the cast with
     * ClassCastException.
     */
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        AttachmentSoapList soapList = new AttachmentSoapList();
        AttachmentList rmiList = (AttachmentList) rmiObject;

        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject)
            throws SoapMarshalingException {
        AttachmentSoapList soapList = (AttachmentSoapList) soapObject;
        AttachmentList rmiList = (AttachmentList) rmiObject;

        // Source order is kept row for row, and if converting any row throws, the whole list fails
        // with no partial result.
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        while (rmiRows.hasNext()) {
            AttachmentRow rmiRow = (AttachmentRow) rmiRows.next();
            AttachmentSoapRow soapRow = (AttachmentSoapRow) AttachmentSoapRowMarshaler.
                                       getInstance().rmiToSoap(rmiRow);
            soapRows.add(soapRow);
        }

        // With no attachments this sets a zero-length array rather than null.
        soapList.setDataRows((AttachmentSoapRow[]) soapRows.toArray(new AttachmentSoapRow[0]));
        // The base-class step is called only once the converted rows are in place.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
