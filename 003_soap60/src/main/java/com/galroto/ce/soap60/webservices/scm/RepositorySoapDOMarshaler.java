/*
 * Converts single repository objects in both directions between the SOAP form and the server form.
 * One eagerly created instance is shared through getInstance, and the private constructor stops
 * callers from making others. Each public method creates the target object and fills it through
 * the matching protected method. That method copies the repository-specific fields, then has the
 * folder superclass copy the folder fields.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapDOMarshaler;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;

public class RepositorySoapDOMarshaler extends FolderSoapDOMarshaler {
    private static SoapMarshaler smInstance = new RepositorySoapDOMarshaler();

    private RepositorySoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        RepositorySoapDO soapDO = (RepositorySoapDO) soapObject;
        RepositoryDO rmiDO = new RepositoryDO();
        protectedSoapToRmi(soapDO, rmiDO);
        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        RepositorySoapDO soapDO = (RepositorySoapDO) soapObject;
        RepositoryDO rmiDO = (RepositoryDO) rmiObject;
        rmiDO.setIdRequiredOnCommit(soapDO.getIdRequiredOnCommit());
        rmiDO.setIsOnManagedScmServer(soapDO.getIsOnManagedScmServer());
        // The SOAP name repositoryDirectory maps to the server's repositoryPath, and the same
        // string is carried across.
        rmiDO.setRepositoryPath(soapDO.getRepositoryDirectory());
        rmiDO.setScmAdapterName(soapDO.getScmAdapterName());
        rmiDO.setScmViewerUrl(soapDO.getScmViewerUrl());
        // The system id travels as a plain string in SOAP and is wrapped in an ExternalSystemKey
        // on the server side; rmiToSoap reads it back through getGuid.
        rmiDO.setSystemId(new ExternalSystemKey(soapDO.getSystemId()));
        rmiDO.setSystemTitle(soapDO.getSystemTitle());
        rmiDO.setHideMonitoringDetails(soapDO.getHideMonitoringDetails());
        // The superclass runs last, after the repository fields are set.
        super.protectedSoapToRmi(soapObject, rmiObject);
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        RepositorySoapDO soapDO = new RepositorySoapDO();
        RepositoryDO rmiDO = (RepositoryDO) rmiObject;
        protectedRmiToSoap(soapDO, rmiDO);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        RepositorySoapDO soapDO = (RepositorySoapDO) soapObject;
        RepositoryDO rmiDO = (RepositoryDO) rmiObject;
        soapDO.setIdRequiredOnCommit(rmiDO.getIdRequiredOnCommit());
        soapDO.setIsOnManagedScmServer(rmiDO.getIsOnManagedScmServer());
        soapDO.setRepositoryDirectory(rmiDO.getRepositoryPath());
        soapDO.setScmAdapterName(rmiDO.getScmAdapterName());
        soapDO.setScmViewerUrl(rmiDO.getScmViewerUrl());
        // A server object with a null system key throws NullPointerException here.
        soapDO.setSystemId(rmiDO.getSystemId().getGuid());
        soapDO.setSystemTitle(rmiDO.getSystemTitle());
        soapDO.setHideMonitoringDetails(rmiDO.getHideMonitoringDetails());
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
