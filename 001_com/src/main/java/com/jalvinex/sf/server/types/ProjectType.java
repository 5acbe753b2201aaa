/*
 * Binds the project object type to named operations that permission checks can use, with one
 * nested class per category and each operation looked up by a name that starts with its category.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/**
 * The object type project and its operations, one nested class per operation category.
 */
public class ProjectType {
  private ProjectType() {
  }

  /**
   * Every lookup in the nested classes goes through this method, so all of them resolve against
   * ObjectType.PROJECT.
   */
  public static ObjectType getType() {
    return ObjectType.PROJECT;
  }

  public static class CATEGORY_VIEW {
    /**
     * Java runs a nested class's lookups once, when that class is first used, so a category's
     * operations are fetched only when code first touches that category.
     */
    public static final Operation VIEW = getType().findOperationByName("view.view");
  }

  public static class CATEGORY_INFO {
    public static final Operation VIEW = getType().findOperationByName("info.view");
  }

  public static class CATEGORY_ADMIN {
    public static final Operation ADMIN = getType().findOperationByName("admin.admin");
    public static final Operation MANAGE_MEMBERSHIP = getType().findOperationByName("admin.managemembership");
  }

  public static class CATEGORY_CREATE {
    public static final Operation CREATE_PROJECT = getType().findOperationByName("create.createproject");
    public static final Operation CREATE_ROLE = getType().findOperationByName("create.createrole");
  }

  public static class CATEGORY_DELETE {
    public static final Operation DELETE_PROJECT = getType().findOperationByName("delete.deleteproject");
  }

  public static class CATEGORY_EDIT {
    public static final Operation EDIT = getType().findOperationByName("edit.edit");
  }
}
