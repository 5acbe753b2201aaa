/*
 * Builds one SOAP row for a repository replica server by mixing fields from the replica row with
 * fields from the master repository held by the instance. Reverse conversion always throws.
 * rmiToSoap creates an empty row and fills it through protectedRmiToSoap. That method copies the
 * replica's health, status, manager and name, derives the URL and checkout command from the last
 * part of the master's repository path, and takes the project id, folder path and parent folder id
 * from the master repository.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapRowMarshaler;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryReplicaServerRow;
import com.jalvinex.sf.server.services.scm.RepositoryWithReplicasDO;
import com.jalvinex.sf.server.types.FolderPath;

import java.io.File;

public class ReplicatedRepositorySoapRowMarshaler extends FolderSoapRowMarshaler {
    /**
     * Context fixed at construction and shared by every row this instance converts.
     */
    private String mCheckoutCommandUsername;
    private RepositoryWithReplicasDO mRepositoryWithReplicasDO;
    private RepositoryDO mMasterRepositoryDO;

    public ReplicatedRepositorySoapRowMarshaler(String checkoutCommandUsername, RepositoryDO masterRepositoryDO, RepositoryWithReplicasDO repositoryWithReplicasDO) {
        mCheckoutCommandUsername = checkoutCommandUsername;
        mRepositoryWithReplicasDO = repositoryWithReplicasDO;
        mMasterRepositoryDO = masterRepositoryDO;
    }
    
    
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ReplicatedRepositorySoapRow soapRow = new ReplicatedRepositorySoapRow();
        RepositoryReplicaServerRow rmiRow = (RepositoryReplicaServerRow) rmiObject;
        protectedRmiToSoap(soapRow, rmiRow);
        return soapRow;
    }

    /**
     * The superclass step is not called here; the folder-style fields below are filled directly
     * from the replica and master data instead.
     */
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        ReplicatedRepositorySoapRow soapRow = (ReplicatedRepositorySoapRow) soapObject;
        RepositoryReplicaServerRow rmiRow = (RepositoryReplicaServerRow) rmiObject;
        soapRow.setHealth(rmiRow.getHealth());
        // The string form of the key set here is replaced by its guid further down.
        soapRow.setId(rmiRow.getId().toString());
        soapRow.setStatus(rmiRow.getStatus());
        soapRow.setManagedByUsername(rmiRow.getManagedByUsername());
        soapRow.setManagedByFullName(rmiRow.getManagedByFullName());
        soapRow.setUrl(buildUrl(rmiRow));
        soapRow.setCheckoutCommand(buildCheckoutCommand(rmiRow));



        // Replaces the id set above, so the row's final id is the key's guid.
        soapRow.setId(rmiRow.getId().getGuid());
        // Project, path and parent folder come from the master repository, so every replica row
        // built by one instance shares them.
        soapRow.setProjectId(mMasterRepositoryDO.getProjectId().getGuid());
        FolderPath folderPath = mMasterRepositoryDO.getPath();
        soapRow.setPath(folderPath.getPathString());
        soapRow.setTitle(rmiRow.getName());
        soapRow.setDescription(rmiRow.getDescription());
        // Creator and last modifier are both taken from the replica's managing username.
        soapRow.setCreatedBy(rmiRow.getManagedByUsername());
        soapRow.setLastModifiedBy(rmiRow.getManagedByUsername());
        // The parent folder is the master repository itself, so replica rows are placed under it.
        soapRow.setParentFolderId(mMasterRepositoryDO.getId().getGuid());


    }

    /**
     * Only the last component of the master's repository path is passed; for example, a path of
     * /var/svn/alpha gives the name alpha. The replica data combines that name with the username
     * and this row.
     */
    private String buildCheckoutCommand(RepositoryReplicaServerRow rmiRow) {

        String repoPath = mMasterRepositoryDO.getRepositoryPath();
        return mRepositoryWithReplicasDO.getCheckoutString(mCheckoutCommandUsername,
                                                           new File(repoPath).getName(),
                                                           rmiRow);
    }


    /**
     * Uses the same name derivation as buildCheckoutCommand, with the URL built by the replica
     * data from this row and that name.
     */
    private String buildUrl(RepositoryReplicaServerRow rmiRow) {

        String repoPath = mMasterRepositoryDO.getRepositoryPath();
        return mRepositoryWithReplicasDO.getRepositoryUrl(rmiRow, new File(repoPath).getName());
    }
}
