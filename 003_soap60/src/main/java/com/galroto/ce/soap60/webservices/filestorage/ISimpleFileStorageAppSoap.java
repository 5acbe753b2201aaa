package com.galroto.ce.soap60.webservices.filestorage;

import java.rmi.RemoteException;

public interface ISimpleFileStorageAppSoap
{
    /**
     * Puts the file storage in a mode that it is ready to upload a file. The file is temporarily store and
     * associated with a new id.
     *
     * @param sessionId the current session (in)
     * @return the newly created temporary file storage id on the server (out)
     * @throws RemoteException any problems
     */
    public String startFileUpload(String sessionId)
        throws RemoteException;

    /**
     * Writes the byte array to the temporary file storage which is identified by the
     * fileStorageId parameter.
     *
     * @param sessionId the current session (in)
     * @param fileStorageId the file stroage id (in)
     * @param data the data to append to the file (in)
     *
     * @throws RemoteException any problems
     */
    public void write(String sessionId, String fileStorageId, byte[] data)
        throws RemoteException;

    /**
     * Ends the sequential upload to the temporary file storage identified by
     * fileStorageId.
     *
     * @param sessionId the current session (in)
     * @param fileStorageId the file storage id (in)
     * @throws RemoteException any problems
     */
    public void endFileUpload(String sessionId, String fileStorageId)
        throws RemoteException;

    /**
     * Returns the file size for a given file storage id.
     *
     * @param sessionId the current session (in)
     * @param fileStorageId the file storage id (in)
     * @return the file size of the file stored at the file storage
     * @throws RemoteException any problems
     */
    public long getSize(String sessionId, String fileStorageId)
        throws RemoteException;

    /**
     * Returns a byte array of specified length, read at the specified offset
     * of the specified file storage id.
     *
     * @param sessionId the current session (in)
     * @param fileStorageId the file storage id (in)
     * @param offset the offset in the file on the server where to read the data (in)
     * @param length the length of the file to read (in). If the length is larger than the
     * rest of the data, the rest of the file is returned only.
     * @return the byte array with the read data
     * @throws RemoteException any problems
     */
    public byte[] read(String sessionId, String fileStorageId, int offset, int length)
        throws RemoteException;
}
