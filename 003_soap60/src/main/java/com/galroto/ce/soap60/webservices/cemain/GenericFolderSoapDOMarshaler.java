package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.FolderDO;

/**
 * Marshaler (Singleton) for GenericFolderSoapDO.
 */
public class GenericFolderSoapDOMarshaler extends FolderSoapDOMarshaler
{

    /** Singleton instance. */
    private static SoapMarshaler smInstance = new GenericFolderSoapDOMarshaler();


    /**
     * Private constructor (Singleton).
     */
    private GenericFolderSoapDOMarshaler()
    {
        // empty constructor
    }

    /**
     * Get the singleton instance of this class.
     */
    public static SoapMarshaler getInstance()
    {
        // The instance is created eagerly when the class loads, so every caller shares this one
        // stateless marshaler.
        return smInstance;
    }

    /**
     * Convert from GenericFolderSoapDO to FolderDO
     */
    public Object soapToRmi(Object inSoapValue)
        throws SoapMarshalingException
    {
        // Casting to the FolderSoapDO base type lets any folder DO subtype be passed in, not only
        // the generic one.
        FolderSoapDO theSoapValue = (FolderSoapDO) inSoapValue;
        FolderDO theRmiValue = new FolderDO();
        protectedSoapToRmi(theSoapValue, theRmiValue);
        return theRmiValue;
    }

    /**
     * Convert from FolderDO to GenericFolderSoapDO
     */
    public Object rmiToSoap(Object inRmiValue)
        throws SoapMarshalingException
    {
        // The concrete GenericFolderSoapDO type decides which SOAP type is returned to clients.
        FolderSoapDO theSoapValue = new GenericFolderSoapDO();
        FolderDO theRmiValue = (FolderDO) inRmiValue;
        protectedRmiToSoap(theSoapValue, theRmiValue);
        return theSoapValue;
    }


}
