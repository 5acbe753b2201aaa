package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type of a project's discussion root folder and its operations. */
public class DiscussionAppFolderType {
  private DiscussionAppFolderType() {
  }

  public static ObjectType getType() {
    // This type has no id prefix, so it is found only by its name, "DiscussionAppFolder".
    return ObjectType.DISCUSSION_APP_FOLDER;
  }

  public static class CATEGORY_CREATE {
    public static final Operation CREATE_FORUM = getType().findOperationByName("create.createforum");
  }
}
