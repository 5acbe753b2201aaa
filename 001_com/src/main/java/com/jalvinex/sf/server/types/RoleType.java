/*
 * Binds the role object type to its operations, grouped by category in nested classes, each looked
 * up by a name that starts with its category when that nested class is first used.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/**
 * The object type role and its operations, one nested class per operation category.
 */
public class RoleType {
  private RoleType() {
  }

  /**
   * Every lookup below resolves against ObjectType.ROLE through this method.
   */
  public static ObjectType getType() {
    return ObjectType.ROLE;
  }

  public static class CATEGORY_CREATE {
    public static final Operation CREATE = getType().findOperationByName("create.create");
  }

  public static class CATEGORY_EDIT {
    /**
     * Editing a role is split into five operations: the general edit, plus adding and removing
     * operations and adding and removing users.
     */
    public static final Operation EDIT = getType().findOperationByName("edit.edit");
    public static final Operation ADD_OPERATION = getType().findOperationByName("edit.addoperation");
    public static final Operation REMOVE_OPERATION =
        getType().findOperationByName("edit.removeoperation");
    public static final Operation ADD_USER = getType().findOperationByName("edit.adduser");
    public static final Operation REMOVE_USER = getType().findOperationByName("edit.removeuser");
  }

  public static class CATEGORY_DELETE {
    public static final Operation DELETE = getType().findOperationByName("delete.delete");
  }

  public static class CATEGORY_VIEW {
    /**
     * Viewing one role and listing roles are two separate operations in the same category.
     */
    public static final Operation VIEW = getType().findOperationByName("view.view");
    public static final Operation LIST = getType().findOperationByName("view.list");
  }

  public static class CATEGORY_ADMIN {
    public static final Operation ADMIN = getType().findOperationByName("admin.admin");
  }
}
