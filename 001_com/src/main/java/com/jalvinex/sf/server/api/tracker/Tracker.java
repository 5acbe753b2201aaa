package com.jalvinex.sf.server.api.tracker;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailList;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Set;

/**
 * The application server's tracker API: artifact lists. A filter compares the columns of an
 * artifact row (its property names, ids as strings); selectedColumns, when not null, names the
 * columns to fill.
 */
public interface Tracker {

  /**
   * @param assignedToCallerOnly whether only the artifacts assigned to the caller are listed
   */
  ArtifactDetailList listArtifactsDetailed(UserSessionKey sessionKey, ProjectKey projectKey,
    Filter filter, boolean assignedToCallerOnly, Set<String> selectedColumns)
    throws NoSuchObjectException, SearchQuerySyntaxException, RBACPermissionDeniedException;

  /**
   * @param recursive whether the artifacts of the folders below are listed too
   * @param includeClosed whether artifacts of the status class "Closed" are listed
   * @param assignedToCallerOnly whether only the artifacts assigned to the caller are listed
   * @param inRankOrder whether the artifacts come in rank order; else by priority
   */
  ArtifactDetailList listArtifactsInPlanningFolder(UserSessionKey sessionKey,
    PlanningFolderKey planningFolderKey, Set<String> selectedColumns, Filter filter,
    boolean recursive, boolean includeClosed, boolean assignedToCallerOnly, boolean inRankOrder)
    throws NoSuchObjectException, SearchQuerySyntaxException, RBACPermissionDeniedException;
}
