/*
 * Declares the tracker operations exposed over SOAP. They cover tracker folders and their fields,
 * separators and field layout order, artifact queries and edits, workflow transitions,
 * parent-child dependencies and ranking. Every operation takes a session id string as its first
 * argument and declares RemoteException. Objects are identified by string ids, and results use
 * SOAP types such as ArtifactSoapList and OrderedTrackerFieldSoapList. Those two are the types
 * built by the list marshalers in this package.
 */
package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.types.SoapFieldValues;
import com.galroto.ce.soap60.types.SoapFilter;
import com.galroto.ce.soap60.types.SoapNamedValues;
import com.galroto.ce.soap60.types.SoapSortKey;
import com.galroto.ce.soap60.webservices.cemain.TrackerFieldSoapDO;

import java.rmi.RemoteException;

/**
 * Interface to the Tracker service.
 *
 */
public interface ITrackerAppSoap
{
    /**
     * Returns the list of Trackers associated with a project.
     */
    TrackerSoapList getTrackerList(String sessionId, String folderId)
            throws RemoteException;

    /**
     * Returns the data for a particular Tracker.
     */
    TrackerSoapDO getTrackerData(String sessionId, String folderId)
            throws RemoteException;

    /**
     * Sets the underlying data for an existing Tracker.
     */
    void setTrackerData(String sessionId, TrackerSoapDO obj)
            throws RemoteException;

    /**
     * Creates a new Tracker under a project.
     */
    TrackerSoapDO createTracker(String sessionId, String projectId, String name,
                                String description, String category, String status)
            throws RemoteException;

    /**
     * Adds/Updates a field for an existing Tracker.
     */
    void setField(String sessionId, String folderId, TrackerFieldSoapDO obj)
            throws RemoteException;

    /**
     * Adds a text field to an existing Tracker.
     */
    // ADD TEXT FIELD
    void addTextField(String sessionId, String folderId, String name, int order,
                      int displaySize, boolean isRequired, boolean isHiddenOnCreate,
                      boolean isDisabled, String defaultTextValue, String helpText, String pattern) throws RemoteException;

    // ADD SINGLE SELECT CHILD FIELD
    void addSingleSelectChildField(String sessionId, String folderId, String name,
                                   String[] values, String parentId, SoapNamedValues parentChildMap,
                                   String helpText)
            throws RemoteException;

    // ADD SINGLE SELECT FIELD
    void addSingleSelectField(String sessionId, String folderId, String name,
                              boolean isRequired, boolean isHiddenOnCreate,
                              boolean isDisabled, String[] values,
                              String defaultValueOrEmpty, String helpText)
            throws RemoteException;

    // ADD MULTI SELECT FIELD
    void addMultiSelectField(String sessionId, String folderId, String name,
                             int displayLines, boolean isRequired,
                             boolean isHiddenOnCreate, boolean isDisabled,
                             String[] values, String[] defaultValues,
                             String helpText)
            throws RemoteException;

    // ADD USER SELECT FIELD
    void addUserSelectField(String sessionId, String folderId, String name,
                            int displayLines, boolean isRequired,
                            boolean isHiddenOnCreate, boolean isDisabled,
                            String[] defaultUserNamesOrEmpty, String userFilter,
                            String helpText)
            throws RemoteException;

    // ADD DATE SELECT FIELD

    void addDateField(String sessionId, String folderId, String name,
                      boolean isRequired, boolean isHiddenOnCreate,
                      boolean isDisabled, String helpText)
            throws RemoteException;

    // DELETE FIELD
    void deleteField(String sessionId, String folderId, String name)
            throws RemoteException;

    // GET TRACKER FIELDS
    TrackerFieldSoapDO[] getFields(String sessionId, String folderId) throws RemoteException;

    // ADD SEPARATOR
    void addSeparator(String sessionId, String folderId, String name,
                      String label) throws RemoteException;

    // DELETE SEPARATOR
    void deleteSeparator(String sessionId, String folderId, String name)
            throws RemoteException;

    // GET ORDERED TRACKER FIELDS
    OrderedTrackerFieldSoapList getOrderedTrackerFields(String sessionId,
                                                        String folderId)
            throws RemoteException;

    // REORDER TRACKER FIELDS
    void reorderTrackerFields(String sessionId, String folderId,
                              String[] layoutIds) throws RemoteException;

    // GET ARTIFACT LIST
    ArtifactSoapList getArtifactList(String sessionId, String folderId,
                                     SoapFilter[] filters)
            throws RemoteException;

    // GET CROSS TRACKER ARTIFACT LIST
    ArtifactDetailSoapList getCrossTrackerArtifactList(String sessionId,
                                                       String folderId,
                                                       SoapFilter[] filters,
                                                       String[] trackers)
            throws RemoteException;

    // GET ARTIFACT DATA LIST WITH CRITERIA
    ArtifactDetailSoapList getArtifactDetailList(String sessionId,
                                                 String folderId,
                                                 String[] fieldNames,
                                                 SoapFilter[] filters,
                                                 SoapSortKey[] sortKeys,
                                                 int startRow, int maxRows,
                                                 boolean includeOnCreate,
                                                 boolean includeClosed)
            throws RemoteException;

    // FIND ARTIFACTS
    ArtifactSoapList findArtifacts(String sessionId, String folderId,
                                   String freshText, boolean includeClosed)
            throws RemoteException;

    // GET ARTIFACT DATA
    ArtifactSoapDO getArtifactData(String sessionId, String artifactId)
            throws RemoteException;

    // SET ARTIFACT DATA
    void setArtifactData(String sessionId, ArtifactSoapDO obj, String category,
                         String comment, String o_isNotify, String o_addresses)
            throws RemoteException;

    // CREATE ARTIFACT
    ArtifactSoapDO createArtifact(String sessionId, String folderId,
                                  String version, String title,
                                  String description, String priority,
                                  String category, String parent,
                                  int estimatedEffort, int actualEffort,
                                  int remainingEffort, boolean autosumming,
                                  int points,String group,
                                  String NameOrEmpty, String nameOrEmpty,
                                  SoapFieldValues fieldValues, String comment,
                                  String o_isNotify, String o_addresses)
            throws RemoteException;

    // MOVE ARTIFACT
    ArtifactSoapDO moveArtifact(String sessionId,
                                String artifactId, String newFolderId,
                                String version) throws RemoteException;

    // DELETE ARTIFACT
    void deleteArtifact(String sessionId, String artifactId)
            throws RemoteException;

    // GET ALLOWED WORKFLOW TRANSITION LIST
    WorkflowTransitionSoapList getAllowedWorkflowTransitionList(
            String sessionId, String folderId) throws RemoteException;

    // COPY TRACKER ARTIFACT TRANSITIONS
    void copyWorkflowTransitions(
            String sessionId, String fromFolderId, String toFolderId) throws RemoteException;

    // CREATE PARENT-CHILD RELATIONSHIP
    void createArtifactDependency(
            String sessionId, String parentId, String childId, String childTracker)
            throws RemoteException;

    // REMOVE PARENT-CHILD RELATIONSHIP
    void removeArtifactDependency(String sessionId, String parentId, String childId) throws RemoteException;

    /**
     * Takes a source artifact and a target artifact id, each paired with its own tracker id
     * argument. It returns nothing, so a caller learns of failure only through RemoteException.
     */
    void setArtifactRank(String sessionId, String srcId, String srcTracker, String targetId, String tgtTracker) throws RemoteException;

    // GET CHILDREN
    ArtifactDependencySoapList getChildDependencyList(
            String sessionId, String artifactId) throws RemoteException;

    // GET PARENTS
    ArtifactDependencySoapList getParentDependencyList(String sessionId, String artifactId) throws RemoteException;

    /**
     * Receives tracker folder ids as a plain string array under the parameter name fids. The
     * method returns nothing, and errors surface as RemoteException.
     */
    void reorderTrackers(String sessionId, String[] fids)
            throws RemoteException;
}
