/*
 * Copies one server-side post row into a SOAP post row, and only in that direction, since both
 * SOAP-to-RMI methods throw. Each id object becomes its GUID string, while title, content, user
 * name, date and status pass through unchanged. rmiToSoap builds the empty target and delegates to
 * protectedRmiToSoap, which ends by calling the superclass hook. PostSoapListMarshaler calls this
 * once per list entry.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.discussion.PostRow;

/**
 * Converts an RMI PostRow to a SOAP PostSoapRow
 */
public class PostSoapRowMarshaler extends AbstractSoapMarshaler {

    /**
     * One shared instance is created at class load and reached only through getInstance.
     */
    private static SoapMarshaler smInstance = new PostSoapRowMarshaler();

    private PostSoapRowMarshaler() {}

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // Not supported
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // Not supported
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        PostSoapRow soapRow = new PostSoapRow();
        PostRow rmiRow = (PostRow) rmiObject;

        protectedRmiToSoap(soapRow, rmiRow);
        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        PostSoapRow soapRow = (PostSoapRow) soapObject;
        PostRow rmiRow = (PostRow) rmiObject;

        // The post, project, forum and topic ids are dereferenced without a null check, so a row
        // missing any of them throws NullPointerException.
        soapRow.setId(rmiRow.getId().getGuid());

        // The reply-to id is the one id checked for null; when it is absent the SOAP field is set
        // to an empty string instead of null.
        if (rmiRow.getReplyToId() != null){
            soapRow.setReplyToId(rmiRow.getReplyToId().getGuid());
        }
        else
            soapRow.setReplyToId("");

        soapRow.setTitle(rmiRow.getTitle());
        soapRow.setContent(rmiRow.getContent());
    	soapRow.setProjectId(rmiRow.getProjectId().getGuid());    	
        soapRow.setForumId(rmiRow.getForumId().getGuid());
        soapRow.setTopicId(rmiRow.getTopicId().getGuid());
        soapRow.setCreatedByUserName(rmiRow.getCreatedByUserName());
        soapRow.setCreatedDate(rmiRow.getCreatedDate());
        soapRow.setStatus(rmiRow.getStatus());

        // The superclass hook runs after the post fields are copied.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
