package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;

/**
 * Base class for marshaling FolderSoapList beans
 */
public abstract class FolderSoapListMarshaler
        extends AbstractSoapMarshaler {

    /**
     * SOAP to RMI marshaling is not supported for folder lists
     *
     * @param soapObject The soap object
     * @throws SoapMarshalingException always
     */
    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException {
        // Folder lists are sent only from RMI to SOAP, so every folder subclass inherits this
        // rejection.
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
     * Always throws; concrete subclasses provide the RMI to SOAP conversion.
     */
    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        // A subclass that fails to override rmiToSoap reaches this and gets an exception instead
        // of an empty list.
        throw new SoapMarshalingException(
                "DataList unmarshaling (RMI->SOAP) not supported by " +
                "abstract list classes!");
    }

    protected void protectedRmiToSoap(Object soapObject,
                                      Object rmiObject)
            throws SoapMarshalingException {
        // Subclasses must override this method too; calling super here would always throw.
        throw new SoapMarshalingException(
                "DataList unmarshaling (RMI->SOAP) not supported by " +
                "abstract list classes!");
    }
}
