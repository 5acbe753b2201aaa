/*
 * Stands in for the application server's tracker part as far as planning uses it: the Tracker
 * API's artifact lists, each artifact in its project and, if planned, in a planning folder of
 * StandInPlanning, its order of entry being its rank. The tracker's own services, which would
 * enter artifacts, are not in this tree, so the lists answer empty.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.planning.Planning;
import com.jalvinex.sf.server.api.tracker.Tracker;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailList;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailListFilter;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailRow;
import com.jalvinex.sf.server.services.tracker.ArtifactRow;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TrackerAppFolderType;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Listing needs tracker view permission in the project. The columns of an artifact are the
 * properties of ArtifactDetailRow; the planning folder title is the folder's title now.
 */
public class StandInTracker implements Tracker {
  static final String CLOSED = "Closed";

  private final StandInServer mServer;
  /** Artifacts by id, in rank order. */
  private final Map<String, ArtifactDetailRow> mArtifacts =
    new LinkedHashMap<String, ArtifactDetailRow>();

  public StandInTracker(StandInServer server) {
    mServer = server;
  }

  public ArtifactDetailList listArtifactsDetailed(UserSessionKey sessionKey,
    ProjectKey projectKey, Filter filter, boolean assignedToCallerOnly, Set<String> selectedColumns)
    throws NoSuchObjectException, RBACPermissionDeniedException {
    synchronized (mServer) {
      planning().checkAllowed(sessionKey,
        TrackerApplication.getApplicationFolder(mServer.project(projectKey).path()),
        TrackerAppFolderType.CATEGORY_VIEW.VIEW);
      List<ArtifactDetailRow> rows = new ArrayList<ArtifactDetailRow>();
      for (ArtifactDetailRow artifact : mArtifacts.values()) {
        if (projectKey.equals(artifact.getProjectId())
          && passes(sessionKey, artifact, filter, assignedToCallerOnly)) {
          rows.add(detail(artifact, selectedColumns));
        }
      }
      return new ArtifactDetailList(rows);
    }
  }

  public ArtifactDetailList listArtifactsInPlanningFolder(UserSessionKey sessionKey,
    PlanningFolderKey planningFolderKey, Set<String> selectedColumns, Filter filter,
    boolean recursive, boolean includeClosed, boolean assignedToCallerOnly, boolean inRankOrder)
    throws NoSuchObjectException, RBACPermissionDeniedException {
    synchronized (mServer) {
      PlanningFolderDO folder = planning().folder(planningFolderKey);
      planning().checkAllowed(sessionKey, folder.getPath(), TrackerAppFolderType.CATEGORY_VIEW.VIEW);
      List<ArtifactDetailRow> rows = new ArrayList<ArtifactDetailRow>();
      for (ArtifactDetailRow artifact : artifactsIn(recursive
        ? planning().subtree(planningFolderKey.getGuid())
        : Collections.singletonList(planningFolderKey.getGuid()))) {
        if ((includeClosed || !CLOSED.equals(artifact.getStatusClass()))
          && passes(sessionKey, artifact, filter, assignedToCallerOnly)) {
          rows.add(detail(artifact, selectedColumns));
        }
      }
      if (!inRankOrder) {
        rows.sort(Comparator.comparingInt(ArtifactRow::getPriority));
      }
      return new ArtifactDetailList(rows);
    }
  }

  // for StandInPlanning

  /** @return the stored artifacts planned in one of the folders, in rank order */
  List<ArtifactDetailRow> artifactsIn(Collection<String> planningFolderIds) {
    List<ArtifactDetailRow> artifacts = new ArrayList<ArtifactDetailRow>();
    for (ArtifactDetailRow artifact : mArtifacts.values()) {
      if (artifact.getPlanningFolderId() != null
        && planningFolderIds.contains(artifact.getPlanningFolderId().getGuid())) {
        artifacts.add(artifact);
      }
    }
    return artifacts;
  }

  /** @return the bean's properties by name, keys as their ids */
  static Map<String, Object> columns(Object bean) {
    Map<String, Object> columns = new HashMap<String, Object>();
    try {
      for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass())
        .getPropertyDescriptors()) {
        Object value = property.getReadMethod() == null ? null
          : property.getReadMethod().invoke(bean);
        columns.put(property.getName(),
          value instanceof GuidKey ? ((GuidKey) value).getGuid() : value);
      }
    }
    catch (IntrospectionException | ReflectiveOperationException e) {
      throw new SfSystemException(e);
    }
    return columns;
  }

  /** Copies each property of from that to can take, by name. */
  static <T> T copyProperties(Object from, T to) {
    return copyProperties(from, to, null);
  }

  // helpers

  /** @param names the properties to copy, or null for all */
  private static <T> T copyProperties(Object from, T to, Set<String> names) {
    try {
      Map<String, Method> setters = new HashMap<String, Method>();
      for (PropertyDescriptor property : Introspector.getBeanInfo(to.getClass())
        .getPropertyDescriptors()) {
        if (property.getWriteMethod() != null) {
          setters.put(property.getName(), property.getWriteMethod());
        }
      }
      for (PropertyDescriptor property : Introspector.getBeanInfo(from.getClass())
        .getPropertyDescriptors()) {
        Method setter = setters.get(property.getName());
        if (setter != null && property.getReadMethod() != null
          && (names == null || names.contains(property.getName()))) {
          Object value = property.getReadMethod().invoke(from);
          Class type = setter.getParameterTypes()[0];
          if (type.isPrimitive() ? value != null : value == null || type.isInstance(value)) {
            setter.invoke(to, value);
          }
        }
      }
      return to;
    }
    catch (IntrospectionException | ReflectiveOperationException e) {
      throw new SfSystemException(e);
    }
  }

  private boolean passes(UserSessionKey sessionKey, ArtifactDetailRow artifact, Filter filter,
    boolean assignedToCallerOnly) {
    if (assignedToCallerOnly
      && !mServer.caller(sessionKey).getUsername().equals(artifact.getAssignedToUsername())) {
      return false;
    }
    Map<String, Object> columns = columns(artifact);
    if (columns.get(ArtifactDetailListFilter.PLANNING_FOLDER_ID) == null) {
      columns.put(ArtifactDetailListFilter.PLANNING_FOLDER_ID, "");
    }
    return filter == null || filter.matches(columns);
  }

  /** @return a copy of the selected columns (all when null), with the planning folder title */
  private ArtifactDetailRow detail(ArtifactDetailRow artifact, Set<String> selectedColumns) {
    ArtifactDetailRow row = copyProperties(artifact, new ArtifactDetailRow(), selectedColumns);
    if (artifact.getPlanningFolderId() != null
      && (selectedColumns == null || selectedColumns.contains("planningFolderTitle"))) {
      try {
        row.setPlanningFolderTitle(planning().folder(artifact.getPlanningFolderId()).getTitle());
      }
      catch (NoSuchObjectException e) {
        throw new SfSystemException(e);
      }
    }
    return row;
  }

  private StandInPlanning planning() {
    return (StandInPlanning) ClientSideApiStubFactory.getClientSideApiStub(Planning.class);
  }
}
