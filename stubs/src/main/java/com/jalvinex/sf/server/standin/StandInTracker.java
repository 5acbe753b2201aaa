/*
 * Stands in for the application server's tracker part as far as planning uses it: the Tracker
 * API's artifact lists. The tracker's own services, which would enter artifacts, are not in this
 * tree, so the lists answer empty. It also holds the bean helpers that StandInPlanning uses.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.api.tracker.Tracker;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailList;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailRow;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Listing needs tracker view permission in the project (of the planning folder), and answers
 * no artifacts.
 */
public class StandInTracker implements Tracker {

  private final StandInServer mServer;

  public StandInTracker(StandInServer server) {
    mServer = server;
  }

  public ArtifactDetailList listArtifactsDetailed(UserSessionKey sessionKey,
    ProjectKey projectKey, Filter filter, boolean assignedToCallerOnly, Set<String> selectedColumns)
    throws NoSuchObjectException, RBACPermissionDeniedException {
    synchronized (mServer) {
      mServer.planning().checkAllowed(sessionKey,
        TrackerApplication.getApplicationFolder(mServer.project(projectKey).path()),
        TrackerAppFolderType.CATEGORY_VIEW.VIEW);
      return new ArtifactDetailList(new ArrayList<ArtifactDetailRow>());
    }
  }

  public ArtifactDetailList listArtifactsInPlanningFolder(UserSessionKey sessionKey,
    PlanningFolderKey planningFolderKey, Set<String> selectedColumns, Filter filter,
    boolean recursive, boolean includeClosed, boolean assignedToCallerOnly, boolean inRankOrder)
    throws NoSuchObjectException, RBACPermissionDeniedException {
    synchronized (mServer) {
      PlanningFolderDO folder = mServer.planning().folder(planningFolderKey);
      mServer.planning().checkAllowed(sessionKey, folder.getPath(),
        TrackerAppFolderType.CATEGORY_VIEW.VIEW);
      return new ArtifactDetailList(new ArrayList<ArtifactDetailRow>());
    }
  }

  // for StandInPlanning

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
        if (setter != null && property.getReadMethod() != null) {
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
}
