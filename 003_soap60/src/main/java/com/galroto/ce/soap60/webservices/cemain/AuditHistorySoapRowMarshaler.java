/*
 * Maps one audit history row onto an AuditHistorySoapRow; both SOAP-to-RMI methods throw
 * SoapMarshalingException. AuditHistorySoapListMarshaler calls rmiToSoap for each row it keeps and
 * then sets the comment itself, since no comment is copied here.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.auditing.AuditHistoryRow;

public class AuditHistorySoapRowMarshaler extends AbstractSoapMarshaler {

    /** Singleton instance */
    private static SoapMarshaler smInstance = new AuditHistorySoapRowMarshaler();


    /** Private constructor */
    private AuditHistorySoapRowMarshaler() {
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
     * Expects an AuditHistoryRow and always returns a new AuditHistorySoapRow.
     */
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        AuditHistorySoapRow soapRow = new AuditHistorySoapRow();
        AuditHistoryRow rmiRow = (AuditHistoryRow) rmiObject;

        protectedRmiToSoap(soapRow, rmiRow);
        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject)
            throws SoapMarshalingException {
        AuditHistorySoapRow soapRow = (AuditHistorySoapRow) soapObject;
        AuditHistoryRow rmiRow = (AuditHistoryRow) rmiObject;
        
        soapRow.setOperation(rmiRow.getOperation());
        // The property name is copied as it stands at call time, so any renaming done by the list
        // marshaler shows up here.
        soapRow.setPropertyName(rmiRow.getPropertyName());
        soapRow.setOldValue(rmiRow.getOldValue());
        soapRow.setNewValue(rmiRow.getNewValue());
        // The audit entry's creator, creator name and creation date become the SOAP row's
        // modifier, modifier name and modification date. The time the entry was recorded is thus
        // reported as the time of the change.
        soapRow.setModifiedBy(rmiRow.getCreatedBy());
        soapRow.setModifierFullName(rmiRow.getCreatorFullName());
        soapRow.setDateModified(rmiRow.getDateCreated());
        
        // The base-class step runs only after every field is copied.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
    
}
