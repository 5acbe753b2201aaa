package com.galroto.ce.soap60.webservices.filestorage;

import com.galroto.ce.soap60.webservices.cemain.WebServiceSession;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.util.GuidGenerator;
import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.types.GuidKey;

import java.io.IOException;

/**
 *
 * <p>Stores information about a file to be uploaded or already uploaded.</p>
 */
public class FileObject
{
    /**
     * the id of an in-upload file (FILE_IN_UPLOAD), an uploaded file (FILE_UPLOADED), or a file in storage
     * (FILE_IN_STORAGE)
     */
    private String mId;

    private GuidKey mFileKey;

    /** the status describes the process status */
    private int mStatus;

    /**
     * the object id if the file is in storage. This is used to check permissions for downloading the file.
     */
    private String mObjectId;

    /** the object operation if the file is in storage. This is used to check permissions for downloading the file. */
    private Operation mViewOperation;

    public static final int FILE_IN_UPLOAD = 1;
    public static final int FILE_UPLOADED = 2;
    public static final int FILE_IN_STORAGE = 3;

    public FileObject(GuidKey fileKey, int status)
    {
        mId = GuidGenerator.newGuid();
        mFileKey = fileKey;
        mStatus = status;
    }

    public String getId()
    {
        return mId;
    }

    public GuidKey getFileKey()
    {
        return mFileKey;
    }

    public int getStatus()
    {
        return mStatus;
    }

    public void setStatus(int status)
    {
        mStatus = status;
    }

    public String getObjectId()
    {
        return mObjectId;
    }

    public void setObjectId(String objectId)
    {
        mObjectId = objectId;
    }

    public Operation getViewOperation()
    {
        return mViewOperation;
    }

    public void setViewOperation(Operation viewOperation)
    {
        mViewOperation = viewOperation;
    }

    /**
     * Appends the given data to the internal temp file storage.
     *
     * @param session the web service session
     * @param data the byte array with the data
     * @throws IOException any problems with the file storage
     */
    public void appendData(WebServiceSession session, byte[] data)
        throws IOException
    {
        if (getStatus() != FILE_IN_UPLOAD)
        {
            throw new IOException("Invalid file id: " + getId());
        }

        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(session.getSessionKey());
        fileStorage.appendToTempFile(getFileKey(), data);
    }

    /**
     * Marks the internal file storage as fully uploaded.
     *
     * @param session the web service session
     * @throws IOException any problems with the file storage
     */
    public void endUpload(WebServiceSession session)
        throws IOException
    {
        if (getStatus() != FILE_IN_UPLOAD)
        {
            throw new IOException("Invalid file id: " + getId());
        }
        setStatus(FILE_UPLOADED);
    }

    /**
     * Returns the size of the internal file storage.
     *
     * @param session the web service session
     * @return the size of the file
     * @throws IOException any problems with the file storage
     */
    public long getSize(WebServiceSession session)
        throws IOException
    {
        if (getStatus() != FILE_IN_STORAGE)
        {
            throw new IOException("Invalid file id: " + getId());
        }

        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(session.getSessionKey());
        return fileStorage.getFileSize(getFileKey());
    }

    /**
     * Reads the data block from the storage.
     *
     * @param session the web service session
     * @param offset the offset in the file to read
     * @param length the number of bytes to read
     * @return the byte array with the read data
     * @throws IOException any problems with the file storage.
     */
    public byte[] readData(WebServiceSession session, int offset, int length)
        throws IOException
    {
        if (getStatus() != FILE_IN_STORAGE)
        {
            throw new IOException("Invalid file id: " + getId());
        }

        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(session.getSessionKey());
        return fileStorage.read(getFileKey(), offset, length);
    }
}
