/*
 * Holder for the project group object type and its operations, each built on the first use of its
 * nested category class. The type has no id prefix and shares ProjectKey with projects, so it is
 * reached only through this holder or findObjectType("ProjectGroup"), never from an id.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/**
 * The object type project group and its operations, one nested class per operation category.
 */
public class ProjectGroupType {
  private ProjectGroupType() {
  }

  public static ObjectType getType() {
    return ObjectType.PROJECT_GROUP;
  }

  public static class CATEGORY_ADMIN {
    public static final Operation ADMIN = getType().findOperationByName("admin.admin");
  }

  public static class CATEGORY_VIEW {
    public static final Operation VIEW = getType().findOperationByName("view.view");
    public static final Operation LIST = getType().findOperationByName("view.list");
  }

  public static class CATEGORY_CREATE {
    public static final Operation CREATE = getType().findOperationByName("create.create");
  }

  public static class CATEGORY_DELETE {
    public static final Operation DELETE = getType().findOperationByName("delete.delete");
  }
}
