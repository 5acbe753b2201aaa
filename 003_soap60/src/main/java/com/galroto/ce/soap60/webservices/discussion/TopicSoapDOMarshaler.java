/*
 * Converts topic data objects between server and SOAP forms in both directions, extending the
 * folder marshaler so that fields outside this class are handled by its superclass calls. Each
 * public method creates the empty target and passes both objects to the matching protected hook.
 * That hook copies the topic fields and then calls super.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapDOMarshaler;
import com.jalvinex.sf.server.services.discussion.TopicDO;

/**
 * Converts an RMI TopicDO to a SOAP TopicSoapDO (and vise-versa)
 */
public class TopicSoapDOMarshaler extends FolderSoapDOMarshaler {

    /**
     * One shared instance is created at class load and reached only through getInstance.
     */
    private static SoapMarshaler smInstance = new TopicSoapDOMarshaler();

    private TopicSoapDOMarshaler() {}

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        TopicSoapDO soapDO = (TopicSoapDO) soapObject;
        TopicDO rmiDO = new TopicDO();

        protectedSoapToRmi(soapDO, rmiDO);

        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        TopicSoapDO soapDO = (TopicSoapDO) soapObject;
        TopicDO rmiDO = (TopicDO) rmiObject;

        // Only the view count is copied here, and any remaining fields are left to the superclass
        // call.
        rmiDO.setViewCount(soapDO.getViewCount());

        super.protectedSoapToRmi(soapObject, rmiObject);
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        TopicSoapDO soapDO = new TopicSoapDO();
        TopicDO rmiDO = (TopicDO) rmiObject;

        protectedRmiToSoap(soapDO, rmiDO);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        TopicSoapDO soapDO = (TopicSoapDO) soapObject;
        TopicDO rmiDO = (TopicDO) rmiObject;

        soapDO.setViewCount(rmiDO.getViewCount());
        // Status is copied into the SOAP object only in this direction.
        soapDO.setStatus(rmiDO.getStatus());
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
