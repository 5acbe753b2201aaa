package com.jalvinex.sf.server.types;

/** The discussion application of a project; its root folder holds the forums. */
public class DiscussionApplication {
  private DiscussionApplication() {
  }

  public static String getName() {
    return "discussion";
  }

  /**
   * @return the discussion root folder of the project
   */
  public static FolderPath getApplicationFolder(ProjectPath projectPath) {
    // "projects.demo" gives "projects.demo/discussion". The same name is the application name of
    // the discussion types.
    return new FolderPath(projectPath, getName());
  }
}
