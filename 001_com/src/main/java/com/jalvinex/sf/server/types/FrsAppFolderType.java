package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type of a project's file release root folder and its operations. */
public class FrsAppFolderType {
  private FrsAppFolderType() {
  }

  public static ObjectType getType() {
    // No id prefix is registered for this type; it is found only by its name.
    return ObjectType.FRS_APP_FOLDER;
  }

  public static class CATEGORY_VIEW {
    public static final Operation VIEW = getType().findOperationByName("view.view");
  }
}
