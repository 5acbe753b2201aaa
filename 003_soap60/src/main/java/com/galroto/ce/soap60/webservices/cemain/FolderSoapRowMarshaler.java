package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * The marshaler for FolderSoapRow
 */

public abstract class FolderSoapRowMarshaler extends AbstractSoapMarshaler
{

    /**
     * Public no-argument constructor; the class is abstract, so only subclasses create instances.
     */
    public FolderSoapRowMarshaler()
    {

    }

    /**
     * Conversion from SOAP to RMI is not supported; always throws.
     */
    public Object soapToRmi(Object inSoapValue)
        throws SoapMarshalingException
    {
        // There is no SOAP-to-RMI path for folder rows, so callers always get a marshaling
        // exception here.
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * We dont support conversion from foldersoaprow to foldervo
     */
    @Override
    protected void protectedSoapToRmi(Object inSoapValue, Object outRmiValue)
        throws SoapMarshalingException
    {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * Marshal a FolderRow into a new FolderSoapRow
     */
    public Object rmiToSoap(Object inRmiValue)
        throws SoapMarshalingException
    {

        // A fresh SoapRow is created for each call, so no state is shared between results.
        FolderSoapRow theSoapValue = new FolderSoapRow();
        FolderRow theRmiValue = (FolderRow) inRmiValue;

        protectedRmiToSoap(theSoapValue, theRmiValue);
        return theSoapValue;

    }

    /**
     * Copy the fields of a FolderRow into a FolderSoapRow
     */
    @Override
    protected void protectedRmiToSoap(Object inSoapValue, Object inRmiValue)
        throws SoapMarshalingException
    {
        FolderSoapRow theSoapValue = (FolderSoapRow) inSoapValue;
        FolderRow theRmiValue = (FolderRow) inRmiValue;

        // ID
        theSoapValue.setId(theRmiValue.getId().getGuid());
        // Project ID
        theSoapValue.setProjectId(theRmiValue.getProjectId().getGuid());
        // Path
        FolderPath folderPath = theRmiValue.getPath();
        // Path is dereferenced without a null check, so a row with no path fails here with a
        // NullPointerException.
        theSoapValue.setPath(folderPath.getPathString());
        // Title
        theSoapValue.setTitle(theRmiValue.getTitle());
        // Description
        theSoapValue.setDescription(theRmiValue.getDescription());
        // Created By
        theSoapValue.setCreatedBy(theRmiValue.getCreatedByUsername());
        // Created On
        theSoapValue.setCreatedOn(theRmiValue.getDateCreated());
        // Last Changed By
        theSoapValue.setLastModifiedBy(theRmiValue.getLastModifiedByUsername());
        // Last Changed on
        theSoapValue.setLastModifiedOn(theRmiValue.getDateLastModified());
        // Parent Folder ID, only set when the parent is not a root folder
        if (theRmiValue.getParentFolderId() != null && !folderPath.isRootFolder() && !folderPath.getParentFolderPath().isRootFolder())
        {
            // The parent id is left unset for top-level folders and for folders directly under the
            // root folder, so clients see no parent in both cases.
            theSoapValue.setParentFolderId(theRmiValue.getParentFolderId().getGuid());
        }
        // The superclass copy runs last, after all the folder fields have been set.
        super.protectedRmiToSoap(theSoapValue, theRmiValue);


    }
}
