package com.galroto.ce.soap60.webservices.filestorage;

import com.galroto.ce.soap60.fault.IllegalArgumentFault;
import com.galroto.ce.soap60.fault.InvalidSessionFault;
import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.fault.PermissionDeniedFault;
import com.galroto.ce.soap60.fault.SystemFault;
import com.galroto.ce.soap60.webservices.WebService;
import com.galroto.ce.soap60.webservices.cemain.WebServiceSession;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;

import java.io.IOException;

public class SimpleFileStorageAppSoap
    extends WebService
    implements ISimpleFileStorageAppSoap
{
    /**
     * Puts the file storage in a mode that it is ready to upload a file. The file is temporarily store and
     * associated with a new id.
     *
     * @param sessionId the current session (in)
     * @return the newly created temporary file storage id on the server (out)
     * @throws com.galroto.ce.soap60.fault.InvalidSessionFault session is invalid
     * @throws com.galroto.ce.soap60.fault.SystemFault some system problems
     */
    public String startFileUpload(String sessionId) throws InvalidSessionFault, SystemFault
    {
        checkAndSaveSessionId(sessionId);
        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(getSessionKey());
        GuidKey fileKey = null;
        try
        {
            fileKey = fileStorage.createTempFile();
        }
        catch (IOException e)
        {
            throw new SystemFault(e);
        }

        WebServiceSession session = getSession();
        FileObject fileObject = new FileObject(fileKey, FileObject.FILE_IN_UPLOAD);
        session.setAttribute(fileObject.getId(), fileObject);

        return fileObject.getId();
    }

    /**
     * Writes the byte array to the temporary file storage which is identified by the
     * fileStorageId parameter.
     *
     * @param sessionId the current session (in)
     * @param fileStorageId the file stroage id (in)
     * @param data the data to append to the file (in)
     * @throws com.galroto.ce.soap60.fault.InvalidSessionFault session is invalid
     * @throws com.galroto.ce.soap60.fault.SystemFault some system problems
     * @throws IllegalArgumentFault the fileStorageId parameter is invalid
     */
    public void write(String sessionId, String fileStorageId, byte[] data) throws InvalidSessionFault,
            SystemFault, IllegalArgumentFault
    {
        checkAndSaveSessionId(sessionId);

        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject)session.getAttribute(fileStorageId);

        if (fileObject == null)
        {
            throw new IllegalArgumentFault("fileStorageId");
        }

        try
        {
            fileObject.appendData(session, data);
        }
        catch (IOException e)
        {
            throw new SystemFault(e);
        }
    }

    /**
     * Ends the sequential upload to the temporary file storage identified by
     * fileStorageId.
     *
     * @param sessionId the current session (in)
     * @param fileStorageId the file storage id (in)
     *
     * @throws com.galroto.ce.soap60.fault.InvalidSessionFault session is invalid
     * @throws com.galroto.ce.soap60.fault.SystemFault some system problems
     * @throws IllegalArgumentFault the fileStorageId parameter is invalid
     */
    public void endFileUpload(String sessionId, String fileStorageId) throws InvalidSessionFault,
            SystemFault, IllegalArgumentFault
    {
        checkAndSaveSessionId(sessionId);

        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject)session.getAttribute(fileStorageId);

        if (fileObject == null)
        {
            throw new IllegalArgumentFault("fileStorageId");
        }

        try
        {
            fileObject.endUpload(session);
        }
        catch (IOException e)
        {
            throw new SystemFault(e);
        }
    }

    /**
     * Returns the file size for a given file storage id.
     *
     * @param sessionId the current session (in)
     * @param fileStorageId the file storage id (in)
     *
     * @return the file size of the file stored at the file storage
     * @throws com.galroto.ce.soap60.fault.InvalidSessionFault session is invalid
     * @throws com.galroto.ce.soap60.fault.SystemFault some system problems
     * @throws IllegalArgumentFault the fileStorageId parameter is invalid
     */
    public long getSize(String sessionId, String fileStorageId) throws InvalidSessionFault, SystemFault,
            IllegalArgumentFault
    {
        checkAndSaveSessionId(sessionId);

        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject)session.getAttribute(fileStorageId);

        if (fileObject == null)
        {
            throw new IllegalArgumentFault("fileStorageId");
        }

        try
        {
            return fileObject.getSize(session);
        }
        catch (IOException e)
        {
            throw new SystemFault(e);
        }
    }

    /**
     * Returns a byte array of specified length, read at the specified offset
     * of the specified file storage id.
     *
     * @param sessionId the current session (in)
     * @param fileStorageId the file storage id (in)
     * @param offset the offset in the file on the server where to read the data (in)
     * @param length the length of the file to read (in). If the length is larger than the
     * rest of the data, the rest of the file is returned only.
     *
     * @return the byte array with the read data
     * @throws com.galroto.ce.soap60.fault.InvalidSessionFault session is invalid
     * @throws PermissionDeniedFault the user has not the requested rights on this file
     * @throws com.galroto.ce.soap60.fault.SystemFault some system problems
     * @throws IllegalArgumentFault the fileStorageId parameter is invalid
     */
    public byte[] read(String sessionId, String fileStorageId, int offset, int length) throws InvalidSessionFault,
            PermissionDeniedFault, SystemFault, IllegalArgumentFault
    {
        checkAndSaveSessionId(sessionId);

        WebServiceSession session = getSession();
        FileObject fileObject = (FileObject)session.getAttribute(fileStorageId);

        if (fileObject == null)
        {
            throw new IllegalArgumentFault("fileStorageId");
        }

        ItemPath itemPath = null;
        try
        {
            itemPath = getItemPath(fileObject.getObjectId());
        }
        catch (NoSuchObjectFault e)
        {
            // this should not happen, otherwise the fileStorageId is wrong.
            throw new SystemFault(e);
        }
        checkPermission(itemPath, fileObject.getViewOperation());

        try
        {
            return fileObject.readData(session, offset, length);
        }
        catch(IOException e)
        {
            throw new SystemFault(e);
        }
    }
}
