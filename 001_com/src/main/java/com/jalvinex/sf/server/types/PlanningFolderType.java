package com.jalvinex.sf.server.types;

/** The object type planning folder. */
public class PlanningFolderType {
  private PlanningFolderType() {
  }

  public static ObjectType getType() {
    // Ids with prefix "plan" resolve here and get a PlanningFolderKey.
    return ObjectType.PLANNING_FOLDER;
  }
}
