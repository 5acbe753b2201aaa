/*
 * Declares the remote operations for document folders, documents and document reviews. Every
 * operation takes a session id as its first argument and reports failures as RemoteException.
 * Folders and documents come back as DocumentFolderSoapDO and DocumentSoapDO objects, and lists
 * come back as the matching SoapList types.
 */
package com.galroto.ce.soap60.webservices.docman;

import com.galroto.ce.soap60.types.SoapFilter;

import java.rmi.RemoteException;
import java.util.Date;

public interface IDocumentAppSoap {
    /**
     * The parentsOnly flag is passed with the tracker id to narrow the folder list that is
     * returned.
     */
    public DocumentFolderSoapList getDocumentFolderList(String sessionId, String folderTrackerId, boolean parentsOnly) throws RemoteException;

    public void setDocumentFolderData(String sessionId, DocumentFolderSoapDO folderSoapDO) throws RemoteException;

    public DocumentFolderSoapDO getDocumentFolderData(String sessionId, String folderId) throws RemoteException;

    public DocumentReviewSoapList getAssignedDocumentReviewList(String sessionId, String documentId) throws RemoteException;

    public DocumentReviewSoapList getDocumentReviewList(String sessionId, String docId, SoapFilter[] filters) throws RemoteException;

    /**
     * Approvers are given in two forms: approverList as a single string and requiredApproverList
     * as an array. Attachments are given as an array of ids.
     */
    public DocumentReviewSoapDO createReview(String sessionId, String approverList, int OperationValue, String Comment, String artifactId, Date dueDate, String[] requiredApproverList, String[] attachmentIds, boolean completeVersionInfo) throws RemoteException;

    public DocumentSoapList getDocumentList(String sessionId, String documentFolderId, SoapFilter[] filterArray) throws RemoteException;

    /**
     * Both search flags widen the search below the starting point, one for child folders and one
     * for child trackers.
     */
    public DocumentSoapList findDocuments(String sessionId, String documentId, String searchString, boolean searchUnderChildFolders, boolean searchUnderChildTrackers) throws RemoteException;

    public DocumentFolderSoapDO createDocumentFolder(String sessionId, String parentFolderId, String folderData, String folderName) throws RemoteException;

    public DocumentFolderSoapDO moveDocumentFolder(String sessionId, String folderId, String destinationFolderId) throws RemoteException;

    public void deleteDocumentFolder(String sessionId, String folderId) throws RemoteException;

    /**
     * Creates a document from filePath. Unlike createDocumentWithUrl, it also takes reviewCreation
     * and versionDescription.
     */
    public DocumentSoapDO createDocument(String sessionId, String title, String description, String folderId, String documentType, String status, boolean deleteUploadedFile, String filePath, String artifactDependencies, String reviewCreation, String attachmentDescription, String versionDescription) throws RemoteException;

    public DocumentSoapDO createDocumentWithUrl(String sessionId, String title, String description, String folderId, String documentType, String status, boolean deleteUploadedFile, String urlValue, String artifactDependencies, String attachmentDescription) throws RemoteException;

    /**
     * The target is a project id here, while moveDocumentFolder takes a folder id.
     */
    public DocumentSoapDO moveDocument(String sessionId, String artifactId, String destinationProjectId) throws RemoteException;

    public void deleteDocument(String sessionId, String docId) throws RemoteException;

    /**
     * The document and its file id are both addressed by docId together with a versionNumber.
     */
    public DocumentSoapDO getDocumentData(String sessionId, String docId, int versionNumber) throws RemoteException;

    public void setDocumentData(String sessionId, DocumentSoapDO documentData, String versionDescription) throws RemoteException;

    /**
     * Takes the same data as setDocumentData, plus artifactDependencies and reviewCreation
     * strings.
     */
    public void setDocumentDataWithAssociation(String sessionId, DocumentSoapDO documentData, String artifactDependencies, String reviewCreation, String versionDescription) throws RemoteException;

    public String getDocumentFileId(String sessionId, String docId, int versionNumber) throws RemoteException;
}
