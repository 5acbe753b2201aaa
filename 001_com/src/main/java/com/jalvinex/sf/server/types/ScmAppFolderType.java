package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type of a project's SCM root folder and its operations. */
public class ScmAppFolderType {
  private ScmAppFolderType() {
  }

  public static ObjectType getType() {
    return ObjectType.SCM_APP_FOLDER;
  }

  public static class CATEGORY_CREATE {
    /**
     * Looked up on the SCM root folder type, so it is held apart from project operations.
     */
    public static final Operation CREATE_REPOSITORY = getType().findOperationByName("create.createrepository");
  }
}
