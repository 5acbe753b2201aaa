package com.galroto.ce.soap60.marshaling;

/**
 * A default abstract implementation of the SoapMarshaller with empty
 * protected conversion hooks.
 * 
 *
 */
public abstract class AbstractSoapMarshaler extends AbstractStatelessSoapMarshaler {

    /**
     * These hooks do nothing. Subclasses override only the direction they need.
     */
    protected void protectedSoapToRmi(Object undefaultedSoap, Object incompleteRmi) 
            throws SoapMarshalingException {
    }

    protected void protectedRmiToSoap(Object undefaultedSoap,Object incompleteRmi) 
            throws SoapMarshalingException {
    }
}
