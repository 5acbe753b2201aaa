/*
 * Binds the user object type to its admin, view, create and edit operations, one in each category,
 * each looked up by a name that starts with its category when its nested class is first used.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/**
 * The object type user and its operations, one nested class per operation category.
 */
public class UserType {
  private UserType() {
  }

  public static ObjectType getType() {
    return ObjectType.USER;
  }

  public static class CATEGORY_ADMIN {
    public static final Operation ADMIN = getType().findOperationByName("admin.admin");
  }

  public static class CATEGORY_VIEW {
    public static final Operation VIEW = getType().findOperationByName("view.view");
  }

  public static class CATEGORY_CREATE {
    public static final Operation CREATE = getType().findOperationByName("create.create");
  }

  public static class CATEGORY_EDIT {
    public static final Operation EDIT = getType().findOperationByName("edit.edit");
  }
}
