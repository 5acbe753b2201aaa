package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.types.SoapFilter;
import com.galroto.ce.soap60.types.SoapNamedValues;

import java.rmi.RemoteException;

/**
 * Defines the scm-related web service methods exposed to SOAP client
 * applications.
 */
public interface IScmAppSoap {
    /**
     * Returns a list of the repositories in the given project.
     * 
     * @param sessionId
     *            session id
     * @param projectId
     *            project id
     * @return a SOAP list of repositories
     * @throws RemoteException
     *             RemoteException
     */
    public RepositorySoapList getRepositoryList(String sessionId,
            String projectId) throws RemoteException;

    /**
     * Returns the commits of the given repository
     * 
     * @param sessionId
     *            session id
     * @param repositoryId
     *            the repository ID
     * @param filters
     *            filters to apply to the commit list
     * @return a SOAP list of commits
     * @throws RemoteException
     *             RemoteException
     */
    public CommitSoapList getCommitList(String sessionId,
            String repositoryId, SoapFilter[] filters) throws RemoteException;

    /**
     * Returns the Commit with the given id
     * 
     * @param sessionId
     *            session id
     * @param commitId
     *            The id of the commit
     * @return a SOAP representation of the CommitDO
     * @throws RemoteException
     *             RemoteException
     */
    public CommitSoapDO getCommitData(String sessionId, String commitId)
            throws RemoteException;

    /**
     * Returns the RepositoryDO given the path on the SCM server of the
     * repository directory.
     * 
     * @param sessionId
     *            session id
     * @param projectId
     *            the id of the Project which owns this repository
     * @param path
     *            the path on the SCM server of the repository directory
     * @return a SOAP representation of RepositoryDO
     * @throws RemoteException
     *             RemoteException
     */
    public RepositorySoapDO getRepositoryData(String sessionId,
            String projectId, String path) throws RemoteException;

    /**
     * Returns the RepositoryDO
     * 
     * @param sessionId
     *            session id
     * @param repositoryId
     *            the id of the Repository
     * @return a SOAP representation of RepositoryDO
     * @throws RemoteException
     *             RemoteException
     */
    public RepositorySoapDO getRepositoryDataById(String sessionId,
            String repositoryId) throws RemoteException;

    /**
     * Returns a string that consists of scm command and parameters for the
     * clients to check out the source code from the scm repository.
     * 
     * @param sessionId
     *            session id
     * @param repositoryId
     *            the repository ID
     * @param path
     *            the path to the scm directory to check out
     * @return a String that consists of scm command and parameters
     * @throws RemoteException
     *             RemoteException
     */
    public String getSCMCheckoutCommand(String sessionId, String repositoryId,
            String path) throws RemoteException;

    /**
     * Creates a new Repository
     * 
     * @param sessionId
     *            session id
     * @param projectId
     *            the id of the Project for which to create the new repository
     * @param externalSystemId
     *            the id of the external system (SCM server) that holds the repository
     * @param repositoryDirectory
     *            the directory of the repository on the SCM server
     * @param title
     *            the title of the new repository
     * @param description
     *            the description of the new repository
     * @param idRequiredOnCommit
     *            whether commits to the repository must name an id
     * @param hideMonitoringDetails
     *            whether monitoring messages leave out the commit details
     * @param comment
     *            a comment on the creation
     * @return the new RepositoryDO
     * @throws RemoteException
     *             RemoteException
     */
    public RepositorySoapDO createRepository(String sessionId,
            String projectId, String externalSystemId,
            String repositoryDirectory, String title, String description,
            boolean idRequiredOnCommit, boolean hideMonitoringDetails,
            String comment) throws RemoteException;

    /**
     * Moves an existing Repository
     * 
     * @param sessionId
     *            session id
     * @param repositoryId
     *            id of the repository to move
     * @param destinationPath
     *            the path of the folder to which the repository will be moved
     * @return the moved repository
     * @throws RemoteException
     *             RemoteException
     */
    public RepositorySoapDO moveRepository(String sessionId,
            String repositoryId, String destinationPath)
            throws RemoteException;

    /**
     * Returns the names of the available SCM adapters.
     * 
     * @param sessionId
     *            A valid session ID.
     * @return String[] A list of names.
     * @throws RemoteException
     *             on error.
     */
    public String[] getScmAdapterNames(String sessionId)
            throws RemoteException;

    /**
     * Given an SCM adapter name, return a list of arguments that can be
     * used to create a new external system with that type.
     * 
     * @param sessionId
     *            A valid session ID.
     * @param adapterName
     *            The name of the SCM adapter.
     * @return A list of arguments that can be used create an external system of
     *         the given type.
     * @throws RemoteException
     *             on error.
     */
    public SoapNamedValues getScmAdapterParameterNamesWithType(
            String sessionId, String adapterName) throws RemoteException;

    /**
     * Add an external system.
     * 
     * @param sessionId
     *            A valid session ID.
     * @param title
     *            The title of the external system.
     * @param adapterName
     *            The name of the SCM adapter to use.
     * @param hostName
     *            The host name of the external system.
     * @param parameters
     *            The parameters to construct the adapter.
     * @throws RemoteException
     *             On error.
     */
    public String addExternalSystem(String sessionId, String title,
            String adapterName, String hostName, SoapNamedValues parameters)
            throws RemoteException;

    /**
     * Returns the commit id for the given revision on the given scm repository
     * 
     * @param sessionId
     *            A valid session ID.
     * @param repositoryId
     *            the id of the repository for which to return the commit id
     * @param revision
     *            the revision for which to return the commit id.
     * @param path
     *            the path of the revision for which to return the commit id.
     * @return the commit id
     * @throws RemoteException
     *             On error.
     */
    public String getCommitId(String sessionId, String repositoryId,
            String revision, String path) throws RemoteException;

    /**
     * Returns the list of replicable scm external systems
     * 
     * @param sessionId
     *            A valid session ID.
     * @throws RemoteException
     *             On error.
     */
    public ReplicableScmExternalSystemSoapList getReplicableScmExternalSystemList(
            String sessionId) throws RemoteException;

    /**
     * Returns a list of Repositories which are already replicated
     * 
     * @param sessionId
     *            session id
     * @param projectId
     *            project id
     * @return a SOAP list of replicated repositories
     * @throws RemoteException
     *             RemoteException
     */
    public ReplicatedRepositorySoapList getReplicatedRepositoryList(
            String sessionId, String projectId) throws RemoteException;
}
