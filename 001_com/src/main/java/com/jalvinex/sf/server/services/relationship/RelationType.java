package com.jalvinex.sf.server.services.relationship;

/** The kind of a relationship between two objects, known by its name. */
public class RelationType {
  /**
   * equals and hashCode are not overridden, so two instances with the same name are different
   * objects. Compare them by getName().
   */
  private final String mName;

  public RelationType(String name) {
    mName = name;
  }

  public String getName() {
    return mName;
  }
}
