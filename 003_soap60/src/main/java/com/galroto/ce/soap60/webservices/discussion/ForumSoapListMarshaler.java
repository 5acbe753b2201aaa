/*
 * Builds a ForumSoapList from a server ForumList, converting each entry with a folder row
 * marshaler and keeping iteration order. It overrides both RMI-to-SOAP methods of
 * FolderSoapListMarshaler and inherits the rest.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapListMarshaler;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapRow;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapRowMarshaler;
import com.jalvinex.sf.server.services.discussion.ForumList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts an RMI ForumList to a SOAP ForumSoapList; a forum row is a plain folder row.
 */
public class ForumSoapListMarshaler extends FolderSoapListMarshaler {

    private static SoapMarshaler smInstance = new ForumSoapListMarshaler();

    /**
     * Made as an anonymous subclass of FolderSoapRowMarshaler and held only here, so every forum
     * row is converted exactly as a folder row.
     */
    private static SoapMarshaler smRowMarshaler = new FolderSoapRowMarshaler() {};

    private ForumSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ForumSoapList soapList = new ForumSoapList();
        protectedRmiToSoap(soapList, rmiObject);
        return soapList;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // An empty ForumList yields a zero-length array. The elements go to the row marshaler
        // without a cast here, so any type check happens inside it.
        List soapRowList = new ArrayList();
        for (Iterator rows = ((ForumList) rmiObject).iterator(); rows.hasNext();) {
            soapRowList.add(smRowMarshaler.rmiToSoap(rows.next()));
        }
        ((ForumSoapList) soapObject).setDataRows(
                (FolderSoapRow[]) soapRowList.toArray(new FolderSoapRow[0]));
    }

}
