package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type forum (a folder of the discussion application) and its operations. */
public class ForumType {
  private ForumType() {
  }

  public static ObjectType getType() {
    return ObjectType.FORUM;
  }

  public static class CATEGORY_CREATE {
    /**
     * Built when CATEGORY_CREATE is first used, not when ForumType loads.
     */
    public static final Operation CREATE_TOPIC = getType().findOperationByName("create.createtopic");
  }
}
