/*
 * Copies one attachment row into an AttachmentSoapRow for SOAP output; the reverse direction
 * throws SoapMarshalingException. Ids are sent as GUID values, and the file size is sent as text.
 * AttachmentSoapListMarshaler calls rmiToSoap for each row of a list.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.attachment.AttachmentRow;

/**
 * The soap marshaler for a single attachment row item
 */
public class AttachmentSoapRowMarshaler extends AbstractSoapMarshaler {

    /** Singleton instance */
    private static SoapMarshaler smInstance = new AttachmentSoapRowMarshaler();


    /** Private constructor */
    private AttachmentSoapRowMarshaler() {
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
     * Expects an AttachmentRow and always returns a fresh AttachmentSoapRow.
     */
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        AttachmentSoapRow soapRow = new AttachmentSoapRow();
        AttachmentRow rmiRow = (AttachmentRow) rmiObject;

        protectedRmiToSoap(soapRow, rmiRow);
        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject)
            throws SoapMarshalingException {
        AttachmentSoapRow soapRow = (AttachmentSoapRow) soapObject;
        AttachmentRow rmiRow = (AttachmentRow) rmiObject;
        // The attachment id and the stored file id are optional: when either is null, the matching
        // SOAP field is left unset.
        if (rmiRow.getId() != null) {
            soapRow.setAttachmentId(rmiRow.getId().getGuid());
        }
        if (rmiRow.getStoredFileId() != null) {
            soapRow.setStoredFileId(rmiRow.getStoredFileId().getGuid());
        }
        // Unlike the two ids above, the raw file id and the transaction id are read without a
        // check, so every row must carry them.
        soapRow.setRawFileId(rmiRow.getRawFileId().getGuid());
        soapRow.setFileName(rmiRow.getFileName());
        // The SOAP field takes a string, so the size is converted with String.valueOf; for an
        // integer size of 2048 this gives "2048".
        soapRow.setFileSize(String.valueOf(rmiRow.getFileSize()));
        soapRow.setMimetype(rmiRow.getMimeType());
        soapRow.setDateCreated(rmiRow.getDateCreated());
        soapRow.setCreatedBy(rmiRow.getCreatedBy());
        soapRow.setCreatedByFullname(rmiRow.getCreatedByFullname());
        soapRow.setTransactionId(rmiRow.getTransactionId().getGuid());

        // The base-class step runs after all attachment fields are copied.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
