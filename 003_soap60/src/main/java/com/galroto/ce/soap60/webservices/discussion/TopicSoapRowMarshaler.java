/*
 * Singleton marshaler that builds a TopicSoapRow and fills it through the folder row marshaler's
 * protectedRmiToSoap; it overrides only rmiToSoap, so every field copied comes from that inherited
 * method.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapRowMarshaler;

/**
 * Converts an RMI TopicRow to a SOAP TopicSoapRow
 */
public class TopicSoapRowMarshaler extends FolderSoapRowMarshaler {

    private static SoapMarshaler smInstance = new TopicSoapRowMarshaler();

    private TopicSoapRowMarshaler() {}

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        // Creating the subclass here is what makes the result a TopicSoapRow rather than a plain
        // folder row.
        TopicSoapRow soapRow = new TopicSoapRow();
        protectedRmiToSoap(soapRow, rmiObject);
        return soapRow;
    }

}
