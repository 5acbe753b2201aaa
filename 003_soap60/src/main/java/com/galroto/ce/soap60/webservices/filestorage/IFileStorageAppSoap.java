package com.galroto.ce.soap60.webservices.filestorage;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

/**
 * Uploads and downloads whole files as SOAP attachments.
 */
public interface IFileStorageAppSoap
{
    /**
     * Uploads the given file to the server's file storage.
     *
     * @param sessionId the current session
     * @param file the file to be uploaded
     * @return the file storage id of the uploaded file, valid in this session
     * @throws RemoteException any problems
     */
    public String uploadFile(String sessionId, DataHandler file)
        throws RemoteException;

    /**
     * Downloads the file identified by the given file storage id.
     *
     * @param sessionId the current session
     * @param fileStorageId the file storage id of the file to download
     * @return the downloaded file handle
     * @throws RemoteException any problems
     */
    public DataHandler downloadFile(String sessionId, String fileStorageId)
        throws RemoteException;

    /**
     * Downloads a tracker artifact's or wiki page's attachment.
     *
     * @param sessionId the current session
     * @param containerId the id of the artifact or wiki page
     * @param rawFileId the raw file id of the attachment
     * @return the downloaded file handle
     * @throws RemoteException any problems
     */
    public DataHandler downloadFileDirect(String sessionId, String containerId, String rawFileId)
        throws RemoteException;
}
