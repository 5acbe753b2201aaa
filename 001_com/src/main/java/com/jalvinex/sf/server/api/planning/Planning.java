package com.jalvinex.sf.server.api.planning;

import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.field.DisabledAndRequiredException;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldException;
import com.jalvinex.sf.server.services.field.FieldValueAlreadyExistsException;
import com.jalvinex.sf.server.services.field.FieldValueLengthException;
import com.jalvinex.sf.server.services.field.FieldValueRequiredException;
import com.jalvinex.sf.server.services.field.InvalidDefaultFieldValueException;
import com.jalvinex.sf.server.services.field.InvalidFieldPatternException;
import com.jalvinex.sf.server.services.field.InvalidFieldUserFilterException;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.field.InvalidFlagFieldHierarchyException;
import com.jalvinex.sf.server.services.field.InvalidParentFieldException;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderList;
import com.jalvinex.sf.server.services.planning.PlanningFolderSummaryList;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.tracker.CannotDisableFieldException;
import com.jalvinex.sf.server.services.tracker.DependencyViolationException;
import com.jalvinex.sf.server.services.tracker.FieldValueInUseException;
import com.jalvinex.sf.server.services.tracker.PlanningFolderRuleViolationException;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;

/**
 * The application server's planning API: planning folders of a project, their order and summaries.
 * A parent folder is a planning folder or the project's planning root folder.
 */
public interface Planning {

  /**
   * @param name the folder's name in its parent, part of its path
   * @param releaseKey the release the folder is planned for, or null
   */
  PlanningFolderDO createPlanningFolder(UserSessionKey sessionKey, FolderPath parentFolder,
    String name, String title, String description, Date startDate, Date endDate, String status,
    int capacity, ReleaseKey releaseKey) throws ObjectAlreadyExistsException, InvalidNameException;

  /**
   * This takes a folder path, where listPlanningFolderSummary takes a PlanningFolderKey. Unlike
   * the other planning lookups, it declares no exceptions.
   */
  PlanningFolderDO getPlanningFolderData(UserSessionKey sessionKey, FolderPath planningFolder);

  /** @return the effort summary of the folder and the folders below it */
  PlanningFolderSummaryList listPlanningFolderSummary(UserSessionKey sessionKey,
    PlanningFolderKey planningFolderKey) throws RBACPermissionDeniedException, NoSuchObjectException;

  /** Lists with the release data; see the next method. */
  PlanningFolderList getPlanningFolderList(UserSessionKey sessionKey, FolderPath parentFolder,
    Filter filter, boolean recursive) throws SearchQuerySyntaxException, RBACPermissionDeniedException;

  /**
   * @param filter a filter on the columns id, title, status and parentFolderId, or null
   * @param recursive whether the folders below the children are listed too
   * @param includeRelease whether the rows hold the release id and path
   * @param leafOnly whether only folders without child folders are listed
   */
  PlanningFolderList getPlanningFolderList(UserSessionKey sessionKey, FolderPath parentFolder,
    Filter filter, boolean recursive, boolean includeRelease, boolean leafOnly)
    throws RBACPermissionDeniedException, SearchQuerySyntaxException;

  /** Stores the folder's data if its version is the stored one. */
  void setPlanningFolderData(UserSessionKey sessionKey, PlanningFolderDO planningFolderData)
    throws NoSuchObjectException, VersionMismatchException, FieldException,
    InvalidFieldValueException;

  /**
   * As for any parent, destinationParent may be a planning folder or the project's planning root
   * folder. PlanningFolderRuleViolationException is the only refusal declared for the move apart
   * from RBACPermissionDeniedException.
   */
  void movePlanningFolder(UserSessionKey sessionKey, FolderPath planningFolder,
    FolderPath destinationParent) throws RBACPermissionDeniedException,
    PlanningFolderRuleViolationException;

  /** The given children of the parent come first, in the given order, then the others. */
  void setPlanningFolderDisplayOrder(UserSessionKey sessionKey, FolderPath parentFolder,
    PlanningFolderKey[] planningFolderKeys);

  /** Deletes the folder and the folders below it. */
  void deletePlanningFolder(UserSessionKey sessionKey, FolderPath planningFolder)
    throws RBACPermissionDeniedException, NoSuchObjectException,
    PlanningFolderRuleViolationException, VersionMismatchException;

  /** Stores the values of a field of the planning root folder, such as "Status". */
  void setFieldData(UserSessionKey sessionKey, FieldDO fieldData)
    throws NoSuchObjectException, VersionMismatchException, FieldException,
    FieldValueAlreadyExistsException, ObjectAlreadyExistsException, FieldValueRequiredException,
    InvalidFieldValueException, InvalidDefaultFieldValueException, DisabledAndRequiredException,
    FieldValueLengthException, CannotDisableFieldException, FieldValueInUseException,
    InvalidFieldUserFilterException, InvalidFieldPatternException,
    InvalidFlagFieldHierarchyException, DependencyViolationException, InvalidParentFieldException;
}
