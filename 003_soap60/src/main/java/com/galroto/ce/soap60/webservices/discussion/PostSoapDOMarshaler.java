package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.ItemSoapDOMarshaler;
import com.jalvinex.sf.server.services.discussion.PostDO;

/**
 * Converts an RMI PostDO to a SOAP PostSoapDO
 */
public class PostSoapDOMarshaler extends ItemSoapDOMarshaler {

    /**
     * Created once when the class loads; the private constructor keeps this the only instance, so
     * the instance must hold no per-call state.
     */
    private static SoapMarshaler smInstance = new PostSoapDOMarshaler();

    private PostSoapDOMarshaler() {}

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * Posts are only sent, never taken, over SOAP.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("Post marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        PostSoapDO soapDO = new PostSoapDO();
        // A new PostSoapDO is made on every call, so the shared instance carries nothing from one
        // post to the next.
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) {
        PostSoapDO soapDO = (PostSoapDO) soapObject;
        PostDO rmiDO = (PostDO) rmiObject;

        soapDO.setContent(rmiDO.getContent());
        // As in the post rows, a post that replies to nothing has an empty reply-to id.
        soapDO.setReplyToId(rmiDO.getReplyToId() == null ? "" : rmiDO.getReplyToId().getGuid());
        soapDO.setStatus(rmiDO.getStatus());
        // The item fields are filled after the post's own fields.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
