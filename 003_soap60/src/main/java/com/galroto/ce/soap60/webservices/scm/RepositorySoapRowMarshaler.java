/*
 * Turns a server RepositoryRow into a RepositorySoapRow through one shared instance. rmiToSoap
 * creates the empty bean, and protectedRmiToSoap copies the four repository fields before passing
 * the same pair to FolderSoapRowMarshaler for the inherited folder fields.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapRowMarshaler;
import com.jalvinex.sf.server.services.scm.RepositoryRow;

/**
 * Converts one repository row to SOAP: the folder fields plus the repository's directory and SCM
 * system. SOAP to server conversion always throws.
 */
public class RepositorySoapRowMarshaler extends FolderSoapRowMarshaler {
    /**
     * Built once when the class loads; the private constructor leaves getInstance as the only way
     * to reach it.
     */
    private static SoapMarshaler smInstance = new RepositorySoapRowMarshaler();

    private RepositorySoapRowMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        RepositorySoapRow soapRow = new RepositorySoapRow();
        protectedRmiToSoap(soapRow, rmiObject);
        return soapRow;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // A null row passes the cast and then fails with a NullPointerException on the first
        // getter; an object of any other type fails the cast.
        RepositorySoapRow soapRow = (RepositorySoapRow) soapObject;
        RepositoryRow rmiRow = (RepositoryRow) rmiObject;
        soapRow.setRepositoryDirectory(rmiRow.getRepositoryPath());
        // A row without a system id throws NullPointerException here, because the key is
        // dereferenced for its GUID.
        soapRow.setSystemId(rmiRow.getSystemId().getGuid());
        soapRow.setSystemTitle(rmiRow.getSystemTitle());
        soapRow.setScmAdapterName(rmiRow.getScmAdapterName());
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
