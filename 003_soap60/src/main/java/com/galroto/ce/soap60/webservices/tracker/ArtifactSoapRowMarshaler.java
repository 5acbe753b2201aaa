/*
 * Copies one server-side artifact row field by field into a SOAP artifact row, and serves as the
 * per-row step of the list marshaler. Key objects for the artifact, project, folder and planning
 * folder are reduced to their GUID strings. Every other value is passed across as-is. The
 * SOAP-to-RMI direction throws, and a single shared instance is used.
 */
package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.tracker.ArtifactRow;

/**
 * Marshals an ArtifactRow object to an ArtifactSoapRow object.
 *
 */
public class ArtifactSoapRowMarshaler extends AbstractSoapMarshaler
{
    /**
     * Shared by every caller, including the list marshaler's loop. This is workable because
     * conversion keeps nothing in fields between calls.
     */
    private static SoapMarshaler smInstance = new ArtifactSoapRowMarshaler();

    private ArtifactSoapRowMarshaler()
    {
        // private constructor
    }

    public static SoapMarshaler getInstance()
    {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Reverse conversion is rejected with a checked exception; only RMI to SOAP is
        // implemented.
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        ArtifactSoapRow soapRow = new ArtifactSoapRow();
        ArtifactRow rmiRow = (ArtifactRow) rmiObject;
        // Fills the freshly created row in place and returns it, so each call hands back a
        // distinct object.
        protectedRmiToSoap(soapRow, rmiRow);
        return soapRow;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    public void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        ArtifactSoapRow soapRow = (ArtifactSoapRow)soapObject;
        ArtifactRow rmiRow = (ArtifactRow)rmiObject;

        // Key objects are flattened to their GUID strings. When a key is null its SOAP field is
        // simply not set, and getGuid is never called on null.
        if (rmiRow.getId() != null) {
            soapRow.setId(rmiRow.getId().getGuid());
        }
        // Plain values such as strings, dates, effort numbers, version, autosumming flag and
        // points are copied straight across with no conversion or null check.
        soapRow.setPriority(rmiRow.getPriority());
        soapRow.setProjectPathString(rmiRow.getProjectPathString());
        soapRow.setProjectTitle(rmiRow.getProjectTitle());
        if (rmiRow.getProjectId() != null) {
            soapRow.setProjectId(rmiRow.getProjectId().getGuid());
        }
        soapRow.setFolderPathString(rmiRow.getFolderPathString());
        soapRow.setFolderTitle(rmiRow.getFolderTitle());
        if (rmiRow.getFolderId() != null) {
            soapRow.setFolderId(rmiRow.getFolderId().getGuid());
        }
        // The planning folder id follows the same null guard as the other keys. A row outside any
        // planning folder leaves this field unset.
        if (rmiRow.getPlanningFolderId() != null){
            soapRow.setPlanningFolderId(rmiRow.getPlanningFolderId().getGuid());
        }
        soapRow.setTitle(rmiRow.getTitle());
        soapRow.setDescription(rmiRow.getDescription());
        soapRow.setArtifactGroup(rmiRow.getArtifactGroup());
        soapRow.setStatus(rmiRow.getStatus());
        soapRow.setStatusClass(rmiRow.getStatusClass());
        soapRow.setCategory(rmiRow.getCategory());
        soapRow.setCustomer(rmiRow.getCustomer());
        soapRow.setSubmittedByUsername(rmiRow.getSubmittedByUsername());
        soapRow.setSubmittedByFullname(rmiRow.getSubmittedByFullname());
        soapRow.setSubmittedDate(rmiRow.getSubmittedDate());
        soapRow.setCloseDate(rmiRow.getCloseDate());
        soapRow.setAssignedToUsername(rmiRow.getAssignedToUsername());
        soapRow.setAssignedToFullname(rmiRow.getAssignedToFullname());
        soapRow.setLastModifiedDate(rmiRow.getLastModifiedDate());
        soapRow.setEstimatedEffort(rmiRow.getEstimatedEffort());
        soapRow.setActualEffort(rmiRow.getActualEffort());
        soapRow.setRemainingEffort(rmiRow.getRemainingEffort());
        soapRow.setVersion(rmiRow.getVersion());
        soapRow.setAutosumming(rmiRow.getAutosumming());
        soapRow.setPoints(rmiRow.getPoints());
        // The superclass step runs last, after every field has been copied.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
