package com.jalvinex.sf.server.types;

/** The planning application of a project; its root folder holds the top planning folders. */
public class PlanningApplication {
  private PlanningApplication() {
  }

  public static String getName() {
    return "planning";
  }

  /**
   * @return the planning root folder of the project
   */
  public static FolderPath getApplicationFolder(ProjectPath projectPath) {
    // "projects.demo" gives "projects.demo/planning". The planning types use this name as their
    // application.
    return new FolderPath(projectPath, getName());
  }
}
