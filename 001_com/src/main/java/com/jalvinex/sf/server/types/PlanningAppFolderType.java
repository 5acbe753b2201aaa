package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type of a project's planning root folder and its operations. */
public class PlanningAppFolderType {
  private PlanningAppFolderType() {
  }

  public static ObjectType getType() {
    // "plnf" ids resolve here. The two nested classes initialize separately, each on first use.
    return ObjectType.PLANNING_APP_FOLDER;
  }

  public static class CATEGORY_ADMIN {
    public static final Operation ADMIN = getType().findOperationByName("admin.admin");
  }

  public static class CATEGORY_DELETE {
    public static final Operation DELETE = getType().findOperationByName("delete.delete");
  }
}
