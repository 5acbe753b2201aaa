package com.jalvinex.sf.server.types;

public class TrackerApplication {
  private TrackerApplication() {
  }

  public static String getName() {
    return "tracker";
  }

  /**
   * @return the tracker root folder of the project
   */
  public static FolderPath getApplicationFolder(ProjectPath projectPath) {
    // The folder is named after the application, "tracker", within the given project.
    return new FolderPath(projectPath, getName());
  }
}
