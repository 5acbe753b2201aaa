package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type wiki page and its operations. */
public class WikiPageType {
  private WikiPageType() {
  }

  public static ObjectType getType() {
    return ObjectType.WIKI_PAGE;
  }

  public static class CATEGORY_VIEW {
    /**
     * Looked up as "category.operation" when this nested class is first used.
     */
    public static final Operation VIEW = getType().findOperationByName("view.view");
  }
}
