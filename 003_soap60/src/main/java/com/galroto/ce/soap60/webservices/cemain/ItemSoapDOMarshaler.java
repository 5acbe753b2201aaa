package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;

/**
 * Provide all the basic marshaling functions for ItemDO objects. This class can be extended to provide custom marshalers.
 */
public class ItemSoapDOMarshaler extends ObjectSoapDOMarshaler
{

    /** singleton instance. */
    private static SoapMarshaler smSingleton = new ItemSoapDOMarshaler();


    /**
     * Protected constructor (singleton)
     */
    protected ItemSoapDOMarshaler()
    {
        // Empty constructor
    }

    /**
     * Return singleton instance
     *
     * @return singleton instance
     */
    public static SoapMarshaler getInstance()
    {
        // Subclasses have their own singletons; this one only ever marshals plain ItemDO values.
        return smSingleton;
    }

    /**
     * Convert from ItemSoapDO to ItemDO
     */
    public Object soapToRmi(Object inSoapValue) throws SoapMarshalingException
    {
        ItemSoapDO theSoapDO = (ItemSoapDO) inSoapValue;
        ItemDO theRmiDO = new ItemDO();
        this.protectedSoapToRmi(theSoapDO,theRmiDO);
        return theRmiDO;
    }

    /**
     * Convert from ItemDO to ItemSoapDO
     */
    public Object rmiToSoap(Object inRmiValue) throws SoapMarshalingException
    {
        ItemDO theRmiDO = (ItemDO) inRmiValue;
        ItemSoapDO theSoapDO = new ItemSoapDO();
        this.protectedRmiToSoap (theSoapDO, theRmiDO);
        return theSoapDO;
    }

    /**
     * Convert from ItemSoapDO to ItemDO
     */
    @Override
    protected void protectedSoapToRmi(Object inSoapValue,Object inRmiValue) throws SoapMarshalingException
    {
        // The base fields, including the id whose key class depends on the RMI object's type, are
        // copied before the item fields.
        super.protectedSoapToRmi(inSoapValue,inRmiValue);
        ItemSoapDO theSoapDO = (ItemSoapDO) inSoapValue;
        ItemDO theRmiDO = (ItemDO) inRmiValue;

        // Path
        if (theSoapDO.getPath() != null)
        {
            // A null path is skipped, so the RMI path keeps whatever value the new ItemDO already
            // has.
            theRmiDO.setPath(ItemPath.createItemPathFromString(theSoapDO.getPath()));
        }

        // Folder Id
        if (theSoapDO.getFolderId() != null)
        {
            // The cast assumes the id string names a folder key; an id of another type fails here
            // with ClassCastException.
            theRmiDO.setFolderId((FolderKey)ObjectKey.createObjectKey(theSoapDO.getFolderId()));
        }

        // Title
        theRmiDO.setTitle(theSoapDO.getTitle());
    }

    /**
     * Convert from ItemDO to ItemSoapDO
     */
    @Override
    protected void protectedRmiToSoap(Object inSoapValue,Object inRmiValue)
    {
        // The ObjectDO fields (id, audit data, version) are copied first, then the item-specific
        // fields.
        super.protectedRmiToSoap(inSoapValue,inRmiValue);
        ItemSoapDO theSoapDO = (ItemSoapDO) inSoapValue;
        ItemDO theRmiDO = (ItemDO) inRmiValue;

        // Path
        if (theRmiDO.getPath() != null)
        {
            // Null checks keep a missing path or folder from throwing; the SOAP field then stays
            // null.
            theSoapDO.setPath(theRmiDO.getPath().getPathString());
        }

        // Folder Id
        if (theRmiDO.getFolderId() != null)
        {
            theSoapDO.setFolderId(theRmiDO.getFolderId().getGuid());
        }

        // Title
        theSoapDO.setTitle(theRmiDO.getTitle());

    }
}
