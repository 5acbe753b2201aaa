/*
 * Stands in for the application server's planning part: the Planning API, and the folder data
 * and fields that SfMain serves through StandInServer. It keeps the planning folders created
 * through it, each with its parent and its place in the display order of its parent's children,
 * and the "Status" field of each project's planning root folder. Planning folders are also
 * entered as folders of StandInServer, so their ids and paths resolve like any other object.
 * The tracker's own services, which would enter artifacts into planning folders, are not in this
 * tree, so a folder's summary answers empty and no folder holds artifacts.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.util.NameUtil;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.api.planning.Planning;
import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldValueAlreadyExistsException;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueRequiredException;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderList;
import com.jalvinex.sf.server.services.planning.PlanningFolderRow;
import com.jalvinex.sf.server.services.planning.PlanningFolderSummaryList;
import com.jalvinex.sf.server.services.planning.PlanningFolderSummaryRow;
import com.jalvinex.sf.server.services.tracker.FieldValueInUseException;
import com.jalvinex.sf.server.services.tracker.PlanningFolderRuleViolationException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.PlanningAppFolderType;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.TrackerAppFolderType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A planning folder is a folder of its project's planning root folder or of another planning
 * folder, named by SfNameHandler after its title when created. A top planning folder has no
 * parent folder id. Reading needs tracker view permission, moving planning admin and deleting
 * planning delete permission in the folder's project.
 */
public class StandInPlanning implements Planning {
  static final String STATUS_FIELD = "Status";

  private final StandInServer mServer;
  /** Planning folders by id. */
  private final Map<String, PlanningFolderDO> mFolders = new HashMap<String, PlanningFolderDO>();
  /** Ids of the children of a planning folder or planning root folder, in display order. */
  private final Map<String, List<String>> mChildren = new HashMap<String, List<String>>();

  public StandInPlanning(StandInServer server) {
    mServer = server;
  }

  public PlanningFolderDO createPlanningFolder(UserSessionKey sessionKey, FolderPath parentFolder,
    String name, String title, String description, Date startDate, Date endDate, String status,
    int capacity, ReleaseKey releaseKey) throws ObjectAlreadyExistsException, InvalidNameException {
    synchronized (mServer) {
      UserDO by = mServer.caller(sessionKey);
      String parentId = parentId(parentFolder);
      if (!NameUtil.isValidSfName(name)) {
        throw new InvalidNameException("Invalid planning folder name: " + name);
      }
      FolderPath path = new FolderPath(parentFolder, name);
      if (mServer.mPaths.containsKey(path.getPathString())) {
        throw new ObjectAlreadyExistsException("A planning folder " + path + " exists");
      }
      PlanningFolderDO folder = new PlanningFolderDO();
      folder.setId(new PlanningFolderKey(mServer.newId("plan")));
      folder.setPath(path);
      folder.setProjectId((ProjectKey) mServer.projectAt(path.getProjectPath()).mData.getId());
      folder.setParentFolderId(mFolders.containsKey(parentId) ? new PlanningFolderKey(parentId)
        : null);
      folder.setTitle(title);
      folder.setDescription(description);
      folder.setStartDate(startDate);
      folder.setEndDate(endDate);
      folder.setStatus(status);
      folder.setCapacity(capacity);
      folder.setReleaseId(releaseKey);
      StandInServer.created(folder, by.getUsername());
      mFolders.put(folder.getId().getGuid(), folder);
      children(parentId).add(folder.getId().getGuid());
      enter(folder);
      return copy(folder);
    }
  }

  public PlanningFolderDO getPlanningFolderData(UserSessionKey sessionKey,
    FolderPath planningFolder) {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      return copy(folder(planningFolder));
    }
  }

  public PlanningFolderSummaryList listPlanningFolderSummary(UserSessionKey sessionKey,
    PlanningFolderKey planningFolderKey) throws RBACPermissionDeniedException, NoSuchObjectException {
    synchronized (mServer) {
      checkAllowed(sessionKey, folder(planningFolderKey).getPath(),
        TrackerAppFolderType.CATEGORY_VIEW.VIEW);
      return new PlanningFolderSummaryList(new ArrayList<PlanningFolderSummaryRow>());
    }
  }

  public PlanningFolderList getPlanningFolderList(UserSessionKey sessionKey,
    FolderPath parentFolder, Filter filter, boolean recursive)
    throws RBACPermissionDeniedException {
    return getPlanningFolderList(sessionKey, parentFolder, filter, recursive, true, false);
  }

  public PlanningFolderList getPlanningFolderList(UserSessionKey sessionKey,
    FolderPath parentFolder, Filter filter, boolean recursive, boolean includeRelease,
    boolean leafOnly) throws RBACPermissionDeniedException {
    synchronized (mServer) {
      checkAllowed(sessionKey, parentFolder, TrackerAppFolderType.CATEGORY_VIEW.VIEW);
      String parentId = parentId(parentFolder);
      List<String> ids = new ArrayList<String>(recursive ? subtree(parentId) : children(parentId));
      if (recursive) {
        ids.remove(parentId);
      }
      List<PlanningFolderRow> rows = new ArrayList<PlanningFolderRow>();
      for (String id : ids) {
        PlanningFolderDO folder = mFolders.get(id);
        if ((!leafOnly || children(id).isEmpty())
          && (filter == null || filter.matches(StandInTracker.columns(folder)))) {
          PlanningFolderRow row = StandInTracker.copyProperties(folder, new PlanningFolderRow());
          row.setCreatedByUsername(folder.getCreatedBy());
          row.setDateCreated(folder.getCreatedDate());
          row.setLastModifiedByUsername(folder.getLastModifiedBy());
          row.setDateLastModified(folder.getLastModifiedDate());
          if (includeRelease) {
            row.setReleasePath(releasePath(folder.getReleaseId()));
          }
          else {
            row.setReleaseId(null);
          }
          rows.add(row);
        }
      }
      return new PlanningFolderList(rows);
    }
  }

  /** The path in the data, if given, must be the folder's. */
  public void setPlanningFolderData(UserSessionKey sessionKey, PlanningFolderDO planningFolderData)
    throws NoSuchObjectException, VersionMismatchException {
    synchronized (mServer) {
      UserDO by = mServer.caller(sessionKey);
      if (planningFolderData.getId() == null) {
        throw new NoSuchObjectException("No planning folder id given");
      }
      PlanningFolderDO folder = folder(planningFolderData.getId());
      if (planningFolderData.getPath() != null
        && !planningFolderData.getPath().equals(folder.getPath())) {
        throw new NoSuchObjectException("No planning folder " + planningFolderData.getId() + " at "
          + planningFolderData.getPath());
      }
      if (planningFolderData.getVersion() != folder.getVersion()) {
        throw new VersionMismatchException("The planning folder " + folder.getId()
          + " was changed since version " + planningFolderData.getVersion());
      }
      folder.setTitle(planningFolderData.getTitle());
      folder.setDescription(planningFolderData.getDescription());
      folder.setStartDate(planningFolderData.getStartDate());
      folder.setEndDate(planningFolderData.getEndDate());
      folder.setStatus(planningFolderData.getStatus());
      folder.setCapacity(planningFolderData.getCapacity());
      folder.setReleaseId(planningFolderData.getReleaseId());
      StandInServer.changed(folder, by);
      enter(folder);
    }
  }

  /** A folder moves within its project, not below itself, to a parent holding no namesake. */
  public void movePlanningFolder(UserSessionKey sessionKey, FolderPath planningFolder,
    FolderPath destinationParent)
    throws RBACPermissionDeniedException, PlanningFolderRuleViolationException {
    synchronized (mServer) {
      PlanningFolderDO folder = folder(planningFolder);
      checkAllowed(sessionKey, planningFolder, PlanningAppFolderType.CATEGORY_ADMIN.ADMIN);
      String id = folder.getId().getGuid();
      String destinationId = parentId(destinationParent);
      FolderPath path = new FolderPath(destinationParent, planningFolder.getFolderName());
      if (!destinationParent.getProjectPath().equals(planningFolder.getProjectPath())) {
        throw new PlanningFolderRuleViolationException("A planning folder moves only within its project");
      }
      if (subtree(id).contains(destinationId)) {
        throw new PlanningFolderRuleViolationException("A planning folder cannot move below itself");
      }
      if (!path.equals(planningFolder) && mServer.mPaths.containsKey(path.getPathString())) {
        throw new PlanningFolderRuleViolationException("A planning folder " + path + " exists");
      }
      children(parentId(planningFolder.getParentFolderPath())).remove(id);
      children(destinationId).add(id);
      folder.setParentFolderId(mFolders.containsKey(destinationId)
        ? new PlanningFolderKey(destinationId) : null);
      StandInServer.changed(folder, mServer.caller(sessionKey));
      String oldPath = planningFolder.getPathString();
      for (String each : subtree(id)) {
        PlanningFolderDO moved = mFolders.get(each);
        mServer.mPaths.remove(moved.getPath().getPathString());
        moved.setPath(FolderPath.createFolderPathFromString(path.getPathString()
          + moved.getPath().getPathString().substring(oldPath.length())));
        enter(moved);
      }
    }
  }

  public void setPlanningFolderDisplayOrder(UserSessionKey sessionKey, FolderPath parentFolder,
    PlanningFolderKey[] planningFolderKeys) {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      List<String> children = children(parentId(parentFolder));
      Set<String> order = new LinkedHashSet<String>();
      for (PlanningFolderKey key : planningFolderKeys) {
        if (!children.contains(key.getGuid())) {
          throw new SfSystemException(key + " is not a planning folder of " + parentFolder);
        }
        order.add(key.getGuid());
      }
      order.addAll(children);
      children.clear();
      children.addAll(order);
    }
  }

  /** Deletes the folder with the folders below it. */
  public void deletePlanningFolder(UserSessionKey sessionKey, FolderPath planningFolder)
    throws RBACPermissionDeniedException, NoSuchObjectException,
    PlanningFolderRuleViolationException {
    synchronized (mServer) {
      String id = mServer.mPaths.get(planningFolder.getPathString());
      if (id == null || !mFolders.containsKey(id)) {
        throw new NoSuchObjectException("No planning folder at " + planningFolder);
      }
      checkAllowed(sessionKey, planningFolder, PlanningAppFolderType.CATEGORY_DELETE.DELETE);
      List<String> ids = subtree(id);
      children(parentId(planningFolder.getParentFolderPath())).remove(id);
      for (String each : ids) {
        mFolders.remove(each);
        mServer.forget(each);
        mChildren.remove(each);
      }
    }
  }

  /**
   * Stores the values of a field of a planning root folder. Each value needs a text of its own,
   * and an id of the field's values or none (a new value). A value that a planning folder of the
   * project holds as its status is kept.
   */
  public void setFieldData(UserSessionKey sessionKey, FieldDO fieldData)
    throws NoSuchObjectException, FieldValueRequiredException, FieldValueAlreadyExistsException,
    InvalidFieldValueException, FieldValueInUseException {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      String folderId = null;
      FieldDO field = null;
      for (Map.Entry<String, List<FieldDO>> fields : mServer.mFields.entrySet()) {
        for (FieldDO each : fields.getValue()) {
          if (each.getId().equals(fieldData.getId()) && isPlanningRoot(fields.getKey())) {
            folderId = fields.getKey();
            field = each;
          }
        }
      }
      if (field == null) {
        throw new NoSuchObjectException("No such planning field: " + fieldData.getId());
      }
      FieldValueDO[] values = fieldData.getFieldValues() == null ? new FieldValueDO[0]
        : fieldData.getFieldValues();
      Set<FieldValueKey> ids = new HashSet<FieldValueKey>();
      for (FieldValueDO value : field.getFieldValues()) {
        ids.add(value.getId());
      }
      Set<String> texts = new HashSet<String>();
      FieldValueDO[] stored = new FieldValueDO[values.length];
      for (int i = 0; i < values.length; i++) {
        if (StringUtil.isEmptyContents(values[i].getValue())) {
          throw new FieldValueRequiredException("A value of " + field.getName() + " is empty");
        }
        if (!texts.add(values[i].getValue())) {
          throw new FieldValueAlreadyExistsException("The value " + values[i].getValue()
            + " is given twice");
        }
        if (values[i].getId() != null && !ids.contains(values[i].getId())) {
          throw new InvalidFieldValueException(values[i].getId() + " is no value of "
            + field.getName());
        }
        stored[i] = new FieldValueDO();
        stored[i].setId(values[i].getId() != null ? values[i].getId()
          : new FieldValueKey(mServer.newId("fldv")));
        stored[i].setValue(values[i].getValue());
      }
      ProjectPath project = mServer.knownPath(new FolderKey(folderId)).getProjectPath();
      for (FieldValueDO value : field.getFieldValues()) {
        for (PlanningFolderDO folder : mFolders.values()) {
          if (!texts.contains(value.getValue()) && value.getValue().equals(folder.getStatus())
            && project.equals(folder.getPath().getProjectPath())) {
            throw new FieldValueInUseException("The planning folder " + folder.getPath()
              + " has the status " + value.getValue());
          }
        }
      }
      field.setFieldValues(stored);
    }
  }

  // SfMain

  /** A planning root folder has a "Status" field from its first use, with no values. */
  FieldDO getFieldData(UserSessionKey sessionKey, FolderKey folderKey, String fieldName)
    throws NoSuchObjectException {
    mServer.caller(sessionKey);
    String folderId = folderKey.getGuid();
    if (!mServer.mItems.containsKey(folderId)) {
      throw new NoSuchObjectException("No such folder: " + folderKey);
    }
    List<FieldDO> fields = mServer.mFields.get(folderId);
    for (int i = 0; fields != null && i < fields.size(); i++) {
      if (fields.get(i).getName().equals(fieldName)) {
        return StandInTracker.copyProperties(fields.get(i), new FieldDO());
      }
    }
    if (!STATUS_FIELD.equals(fieldName) || !isPlanningRoot(folderId)) {
      throw new NoSuchObjectException("No field " + fieldName + " in " + folderKey);
    }
    FieldDO status = new FieldDO();
    status.setId(new FieldKey(mServer.newId("fld")));
    status.setName(STATUS_FIELD);
    status.setFieldValues(new FieldValueDO[0]);
    if (fields == null) {
      fields = new ArrayList<FieldDO>();
      mServer.mFields.put(folderId, fields);
    }
    fields.add(status);
    return StandInTracker.copyProperties(status, new FieldDO());
  }

  FolderDO getFolderData(UserSessionKey sessionKey, FolderKey folderKey)
    throws NoSuchObjectException {
    mServer.caller(sessionKey);
    if (mFolders.containsKey(folderKey.getGuid())) {
      return copy(folder(folderKey));
    }
    StandInServer.Item item = mServer.mItems.get(folderKey.getGuid());
    if (item == null || !(item.mPath instanceof FolderPath)) {
      throw new NoSuchObjectException("No such folder: " + folderKey);
    }
    FolderDO folder = new FolderDO();
    folder.setId(item.mKey);
    folder.setPath((FolderPath) item.mPath);
    folder.setProjectId((ProjectKey) mServer.projectAt(item.mPath.getProjectPath()).mData.getId());
    folder.setParentFolderId(item.mParent instanceof FolderKey ? (FolderKey) item.mParent : null);
    folder.setTitle(item.mTitle);
    folder.setCreatedBy(item.mCreatedBy);
    folder.setCreatedDate(item.mCreated);
    folder.setVersion(item.mVersion);
    return folder;
  }

  // for StandInTracker

  PlanningFolderDO folder(ObjectKey planningFolderKey) throws NoSuchObjectException {
    PlanningFolderDO folder = mFolders.get(planningFolderKey.getGuid());
    if (folder == null) {
      throw new NoSuchObjectException("No such planning folder: " + planningFolderKey);
    }
    return folder;
  }

  /** @return the folder's id and the ids of the folders below it, a parent before its children */
  List<String> subtree(String folderId) {
    List<String> ids = new ArrayList<String>();
    ids.add(folderId);
    for (String child : children(folderId)) {
      ids.addAll(subtree(child));
    }
    return ids;
  }

  void checkAllowed(UserSessionKey sessionKey, FolderPath path, Operation operation)
    throws RBACPermissionDeniedException {
    if (!mServer.allowed(mServer.caller(sessionKey), path.getProjectPath(), operation, true)) {
      throw new RBACPermissionDeniedException("The user may not " + operation + " in "
        + path.getProjectPath());
    }
  }

  /** Forgets the planning folders of a removed project. */
  void forget(Set<String> gone) {
    mFolders.keySet().removeAll(gone);
    mChildren.keySet().removeAll(gone);
  }

  // helpers

  private PlanningFolderDO folder(FolderPath planningFolder) {
    String id = mServer.mPaths.get(planningFolder.getPathString());
    if (id == null || !mFolders.containsKey(id)) {
      throw new SfSystemException("No planning folder at " + planningFolder);
    }
    return mFolders.get(id);
  }

  /** @return the id of the planning folder or planning root folder at the path */
  private String parentId(FolderPath parentFolder) {
    String id = mServer.mPaths.get(parentFolder.getPathString());
    if (id == null || !(mFolders.containsKey(id) || isPlanningRoot(id))) {
      throw new SfSystemException("No planning folder at " + parentFolder);
    }
    return id;
  }

  private static boolean isPlanningRoot(String folderId) {
    return new FolderKey(folderId).getObjectType() == PlanningAppFolderType.getType();
  }

  private List<String> children(String folderId) {
    List<String> children = mChildren.get(folderId);
    if (children == null) {
      children = new ArrayList<String>();
      mChildren.put(folderId, children);
    }
    return children;
  }

  /** Enters the folder as a folder of the server, under its path and title now. */
  private void enter(PlanningFolderDO folder) {
    StandInServer.Item item = mServer.enter(folder.getId(), folder.getParentFolderId(),
      folder.getPath(), folder.getTitle(), folder.getCreatedBy());
    item.mVersion = folder.getVersion();
  }

  private PlanningFolderDO copy(PlanningFolderDO folder) {
    PlanningFolderDO copy = StandInTracker.copyProperties(folder, new PlanningFolderDO());
    copy.setReleasePath(releasePath(folder.getReleaseId()));
    return copy;
  }

  /** @return the release's path, or null if there is none or it is not known here */
  private String releasePath(ReleaseKey releaseKey) {
    try {
      return releaseKey == null ? null : mServer.pathOf(releaseKey).getPathString();
    }
    catch (NoSuchObjectException e) {
      return null;
    }
  }
}
