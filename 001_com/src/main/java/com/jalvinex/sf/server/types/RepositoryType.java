/*
 * Binds the repository object type to its view and delete operations, each looked up by a name
 * that starts with its category, once its nested class is first used.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type repository and its operations. */
public class RepositoryType {
  private RepositoryType() {
  }

  public static ObjectType getType() {
    return ObjectType.REPOSITORY;
  }

  public static class CATEGORY_VIEW {
    public static final Operation VIEW = getType().findOperationByName("view.view");
  }

  public static class CATEGORY_DELETE {
    public static final Operation DELETE = getType().findOperationByName("delete.delete");
  }
}
