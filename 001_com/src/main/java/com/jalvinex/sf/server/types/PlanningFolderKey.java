package com.jalvinex.sf.server.types;

/** Key of a planning folder (a release or iteration of a project's planning application). */
public class PlanningFolderKey extends FolderKey {
  public PlanningFolderKey(String guid) {
    // createObjectKey gives this class for "plan" ids; it never equals a plain FolderKey.
    super(guid);
  }
}
