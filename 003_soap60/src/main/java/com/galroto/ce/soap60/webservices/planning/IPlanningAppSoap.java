package com.galroto.ce.soap60.webservices.planning;

import com.galroto.ce.soap60.types.SoapFilter;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Service connection interface for planning folders: the releases and iterations of a project's
 * planning application, their artifacts and the values of their status field. A parent id is the
 * id of a planning folder or of a project (meaning the top level). Release data is left out for a
 * user who may not view the project's releases. See PlanningAppSoap for each method.
 */
public interface IPlanningAppSoap {

  /**
   * Capacity follows PlanningFolderSoapDO, where -1 means none is set. The releaseId is a string,
   * not a key.
   */
  PlanningFolderSoapDO createPlanningFolder(String sessionId, String parentId, String title,
      String description, Date startDate, Date endDate, String status, int capacity,
      String releaseId) throws RemoteException;

  PlanningFolderSoapDO getPlanningFolderData(String sessionId, String planningFolderId)
      throws RemoteException;

  PlanningFolderSummarySoapDO getPlanningFolderSummary(String sessionId, String planningFolderId)
      throws RemoteException;

  /**
   * Returns summary rows, while getPlanningFolderSummary returns a single object with effort
   * totals.
   */
  PlanningFolderSummarySoapList getPlanningFolderSummaryList(String sessionId, String parentId,
      boolean recursive) throws RemoteException;

  void setPlanningFolderData(String sessionId, PlanningFolderSoapDO planningFolderData)
      throws RemoteException;

  PlanningFolderSoapList getPlanningFolderList(String sessionId, String parentId,
      boolean recursive) throws RemoteException;

  /**
   * The returned rows carry the artifact columns plus the planning folder title and the
   * reported-in and resolved-in releases.
   */
  ArtifactsInPlanningFolderSoapList getArtifactListInPlanningFolder(String sessionId,
      String parentId, SoapFilter[] filters, boolean recursive) throws RemoteException;

  /**
   * Takes a single planning folder id and has no recursive flag, unlike the list methods.
   */
  RankedArtifactSoapList getRankedArtifactList(String sessionId, String planningFolderId)
      throws RemoteException;

  PlanningFolderSoapDO movePlanningFolder(String sessionId, String planningFolderId,
      String destParentId) throws RemoteException;

  void reorderPlanningFolders(String sessionId, String parentId, String[] planningFolderIds)
      throws RemoteException;

  void deletePlanningFolder(String sessionId, String planningFolderId) throws RemoteException;

  /**
   * Status values are kept per project, not per planning folder.
   */
  void setPlanningStatusValues(String sessionId, String projectId,
      PlanningStatusValueSoapDO[] statusValues) throws RemoteException;

  PlanningStatusValueSoapDO[] getPlanningStatusValues(String sessionId, String projectId)
      throws RemoteException;
}
