package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type of a project's tracker root folder and its operations. */
public class TrackerAppFolderType {
  private TrackerAppFolderType() {
  }

  public static ObjectType getType() {
    return ObjectType.TRACKER_APP_FOLDER;
  }

  public static class CATEGORY_VIEW {
    /**
     * Same name as other types' "view.view", but looked up on the tracker root folder type.
     */
    public static final Operation VIEW = getType().findOperationByName("view.view");
  }
}
