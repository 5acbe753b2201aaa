package com.jalvinex.sf.server.types;

/** The source control application of a project; its root folder holds the repositories. */
public class ScmApplication {
  private ScmApplication() {
  }

  public static String getName() {
    return "scm";
  }

  /**
   * @return the SCM root folder of the project
   */
  public static FolderPath getApplicationFolder(ProjectPath projectPath) {
    // The folder is named after the application, "scm", within the given project.
    return new FolderPath(projectPath, getName());
  }
}
