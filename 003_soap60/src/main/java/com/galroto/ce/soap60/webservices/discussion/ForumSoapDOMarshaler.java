/*
 * Produces ForumSoapDO objects from server ForumDO objects through one shared instance. rmiToSoap
 * makes the bean, and the protected method sets the private flag and then lets
 * FolderSoapDOMarshaler copy the folder fields.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapDOMarshaler;
import com.jalvinex.sf.server.services.discussion.ForumDO;

/**
 * Converts an RMI ForumDO to a SOAP ForumSoapDO
 */
public class ForumSoapDOMarshaler extends FolderSoapDOMarshaler {

    private static SoapMarshaler smInstance = new ForumSoapDOMarshaler();

    private ForumSoapDOMarshaler() {}

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * Forums are only sent, never taken, over SOAP.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("Forum marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ForumSoapDO soapDO = new ForumSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        ((ForumSoapDO) soapObject).setPrivateForum(((ForumDO) rmiObject).getPrivateForum());
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
