package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type post (an item of a topic) and its operations. */
public class PostType {
  private PostType() {
  }

  public static ObjectType getType() {
    // "post" ids resolve to this type; CATEGORY_DELETE is built on its first use.
    return ObjectType.POST;
  }

  public static class CATEGORY_DELETE {
    public static final Operation DELETE = getType().findOperationByName("delete.delete");
  }
}
