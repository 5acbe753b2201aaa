package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type commit (an item of a repository) and its operations. */
public class CommitType {
  private CommitType() {
  }

  public static ObjectType getType() {
    return ObjectType.COMMIT;
  }

  /**
   * Initialized on first use; a malformed name fails this nested class's initialization.
   */
  public static class CATEGORY_VIEW {
    public static final Operation VIEW = getType().findOperationByName("view.view");
  }
}
