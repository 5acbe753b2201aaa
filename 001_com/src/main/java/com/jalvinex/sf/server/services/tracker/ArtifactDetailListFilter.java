package com.jalvinex.sf.server.services.tracker;

/** Column names of an artifact detail list that filters may compare. */
public class ArtifactDetailListFilter {
  /** The id of the artifact's planning folder; "" when it is in none. */
  public static final String PLANNING_FOLDER_ID = "planningFolderId";

  /**
   * Private so the class only serves as a holder of constant names.
   */
  private ArtifactDetailListFilter() {
  }
}
