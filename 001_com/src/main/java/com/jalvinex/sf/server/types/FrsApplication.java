package com.jalvinex.sf.server.types;

/** The file release application of a project; its root folder holds the packages and releases. */
public class FrsApplication {
  private FrsApplication() {
  }

  public static String getName() {
    return "frs";
  }

  /**
   * @return the file release root folder of the project
   */
  public static FolderPath getApplicationFolder(ProjectPath projectPath) {
    // "projects.demo" gives "projects.demo/frs", a root folder with no parent.
    return new FolderPath(projectPath, getName());
  }
}
