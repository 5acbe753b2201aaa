/*
 * Copies one relationship row field by field into an AssociationSoapRow, and the SOAP-to-RMI
 * methods throw SoapMarshalingException. rmiToSoap builds an empty SOAP row and delegates to
 * protectedRmiToSoap. AssociationSoapListMarshaler reaches this code through getInstance once for
 * each row in a list.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipRow;

public class AssociationSoapRowMarshaler extends AbstractSoapMarshaler {

    /** Singleton instance */
    private static SoapMarshaler smInstance = new AssociationSoapRowMarshaler();


    /** Private constructor */
    private AssociationSoapRowMarshaler() {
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
     * Expects a GenericRelationshipRow and always returns a new AssociationSoapRow, which the list
     * marshaler casts back to that type.
     */
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        AssociationSoapRow soapRow = new AssociationSoapRow();
        GenericRelationshipRow rmiRow = (GenericRelationshipRow) rmiObject;

        protectedRmiToSoap(soapRow, rmiRow);
        return soapRow;
    }

    /**
     * Fills a row the caller already created; rmiToSoap is the case where that row is freshly
     * made.
     */
    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject)
            throws SoapMarshalingException {
        AssociationSoapRow soapRow = (AssociationSoapRow) soapObject;
        GenericRelationshipRow rmiRow = (GenericRelationshipRow) rmiObject;
        soapRow.setCreatedBy(rmiRow.getCreatedBy());
        soapRow.setCreatorFullName(rmiRow.getCreatorFullName());
        soapRow.setDateCreated(rmiRow.getDateCreated());
        // The SOAP row has a single description, filled from the forward description; no other
        // description of the relationship is carried over.
        soapRow.setDescription(rmiRow.getForwardDescription());
        // Origin and target ids are reduced to their GUID values and are read without a null
        // check, so every row must carry both.
        soapRow.setOriginId(rmiRow.getOriginId().getGuid());
        soapRow.setOriginTitle(rmiRow.getOriginTitle());
        soapRow.setOriginVersion(rmiRow.getOriginVersion());
        soapRow.setTargetId(rmiRow.getTargetId().getGuid());
        soapRow.setTargetTitle(rmiRow.getTargetTitle());
        soapRow.setTargetVersion(rmiRow.getTargetVersion());
        soapRow.setDateLastModified(rmiRow.getDateLastModified());
        // The base-class step runs last, after every field above has been copied.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
