package com.galroto.ce.soap60.webservices.filestorage;

import com.galroto.ce.soap60.fault.InvalidSessionFault;
import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.fault.PermissionDeniedFault;
import com.galroto.ce.soap60.fault.SystemFault;
import com.galroto.ce.soap60.webservices.WebService;
import com.galroto.ce.soap60.webservices.cemain.WebServiceSession;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.frs.Frs;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.api.statistics.Statistics;
import com.jalvinex.sf.server.services.attachment.AttachmentList;
import com.jalvinex.sf.server.services.attachment.AttachmentRow;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.WikiPageType;

import java.io.IOException;
import java.util.Iterator;

import javax.activation.DataHandler;

public class FileStorageAppSoap
    extends WebService
    implements IFileStorageAppSoap
{
    /**
     * Stores the uploaded file in the temporary raw file storage and registers it in the session.
     *
     * @param sessionId session id
     * @param file the uploaded file
     * @return the Raw File(File Storage) ID that was created
     * @throws InvalidSessionFault the user session is not valid
     * @throws SystemFault a system error occurred
     */
    public String uploadFile(String sessionId, DataHandler file)
        throws InvalidSessionFault, SystemFault
    {
        checkAndSaveSessionId(sessionId);
        RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(getSessionKey());
        GuidKey fileKey = null;
        try
        {
            fileKey = fileStorage.storeTempInputStream(file.getInputStream());
        }
        catch (IOException e)
        {
            throw new SystemFault(e);
        }

        FileObject fileObject = new FileObject(fileKey, FileObject.FILE_UPLOADED);

        WebServiceSession session = getSession();
        session.setAttribute(fileObject.getId(), fileObject);
        return fileObject.getId();
    }

    /**
     * Downloads the file identified by the given file storage id. The user's view permission on the object owning
     * the file is checked, and the FRS or document download counter is updated.
     *
     * @param sessionId session id
     * @param fileStorageId the file storage id
     * @return the downloaded file handle
     * @throws InvalidSessionFault the user session is not valid
     * @throws PermissionDeniedFault the user has no permission to access this project
     * @throws SystemFault a system error occurred
     */
    public DataHandler downloadFile(String sessionId, String fileStorageId)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault
    {
        checkAndSaveSessionId(sessionId);
        WebServiceSession session = getSession();

        FileObject fileObject = (FileObject)session.getAttribute(fileStorageId);
        if (fileObject == null)
        {
            throw new SystemFault("No file with the file storage id " + fileStorageId);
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

        DataHandler dataHandler = downloadFile(fileObject.getFileKey());

        // update the frs or document download counters
        SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        ItemKey itemKey = sfmain.getItemKey(getSessionKey(), itemPath);
        if (FrsFileType.getType().equals(itemKey.getObjectType()))
        {
            Frs frs = (Frs) ClientSideApiStubFactory.getClientSideApiStub(Frs.class);

            // get the release key
            FolderKey releaseKey = sfmain.getFolderKey(getSessionKey(), itemPath.getFolderPath());

            frs.incrementDownloadCount(getSessionKey(), (ReleaseKey) releaseKey);
        }
        else if (DocumentType.getType().equals(itemKey.getObjectType()))
        {
            Statistics stats = (Statistics) ClientSideApiStubFactory.getClientSideApiStub(Statistics.class);
            stats.countDocumentDownload(getSessionKey(), itemPath.getProjectPath());
        }

        return dataHandler;
    }

    /**
     * Downloads the file identified by the given rawFileId/containerId pair. This method contains the download logic
     * for the tracker and wiki attachments.
     *
     * @param sessionId session id
     * @param containerId container id
     * @param rawFileId raw file id
     * @return DataHandler handling the download
     * @throws InvalidSessionFault the user session is not valid
     * @throws PermissionDeniedFault the user has no permission to access this project
     * @throws SystemFault a system error occurred
     */
    public DataHandler downloadFileDirect(String sessionId, String containerId, String rawFileId)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault
    {
        checkAndSaveSessionId(sessionId);
        getSession();
        ItemPath itemPath = null;
        try
        {
            itemPath = getItemPath(containerId);
        }
        catch (NoSuchObjectFault e)
        {
            // this should not happen, otherwise the parameter passed is wrong
            throw new SystemFault(e);
        }
        SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        ItemKey itemKey = sfmain.getItemKey(getSessionKey(), itemPath);
        if (ArtifactType.getType().equals(itemKey.getObjectType()))
        {
            checkPermission(itemPath, ArtifactType.CATEGORY_VIEW.VIEW);
        }
        else if (WikiPageType.getType().equals(itemKey.getObjectType()))
        {
            checkPermission(itemPath, WikiPageType.CATEGORY_VIEW.VIEW);
        }
        else
        {
            throw new SystemFault("Unknown type for document passed: " + rawFileId + " in folder: " + containerId);
        }

        // now check if this attachment belongs to the folder provided
        AttachmentList attachmentList = sfmain.listAttachments(getSessionKey(), itemKey, false);
        boolean rawFileIdBelongsToItemId = false;
        for (Iterator iterator = attachmentList.iterator(); iterator.hasNext();)
        {
            AttachmentRow attachmentRow = (AttachmentRow) iterator.next();
            if (attachmentRow.getRawFileId().getGuid().equals(rawFileId))
            {
                rawFileIdBelongsToItemId = true;
                break;
            }
        }
        if (!rawFileIdBelongsToItemId)
        {
            throw new SystemFault("Raw file id : " + rawFileId + " doesn't belong to container:  " + containerId);
        }
        return downloadFile(new GuidKey(rawFileId));
    }
}
