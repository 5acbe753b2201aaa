/*
 * Binds the topic object type to operations for viewing, posting and deleting, each looked up by
 * name when its category's nested class is first used.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type topic (a folder of a forum, holding its posts) and its operations. */
public class TopicType {
  private TopicType() {
  }

  public static ObjectType getType() {
    return ObjectType.TOPIC;
  }

  public static class CATEGORY_VIEW {
    public static final Operation VIEW = getType().findOperationByName("view.view");
  }

  public static class CATEGORY_CREATE {
    /**
     * Creating a public post and creating a private post are two separate operations.
     */
    public static final Operation CREATE_POST = getType().findOperationByName("create.createpost");
    public static final Operation CREATE_PRIVATE_POST =
        getType().findOperationByName("create.createprivatepost");
  }

  public static class CATEGORY_DELETE {
    public static final Operation DELETE = getType().findOperationByName("delete.delete");
  }
}
