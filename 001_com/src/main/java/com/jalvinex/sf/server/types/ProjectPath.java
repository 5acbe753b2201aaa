package com.jalvinex.sf.server.types;

/**
 * Path of a project ("projects.name") or project group ("projectgroups.name"). The string given
 * to the constructor is kept as it is.
 */
public class ProjectPath extends Path {
  /** The whole site, above all projects. */
  public static final ProjectPath ROOT_PROJECT_PATH = new ProjectPath("root");
  /** The branch that holds the projects. */
  public static final ProjectPath PROJECTS_BRANCH = new ProjectPath("projects");
  /** The branch that holds the project groups. */
  public static final ProjectPath PROJECT_GROUPS_BRANCH = new ProjectPath("projectgroups");
  /** The branch that holds the project templates. */
  public static final ProjectPath TEMPLATES_BRANCH = new ProjectPath("templates");

  /**
   * Same text as ROOT_PROJECT_PATH, but used here as a folder name inside a project.
   */
  private static final String ROOT_FOLDER_NAME = "root";

  private final String mPathString;

  /**
   * Nothing is checked here: isProjectGroup copes with null, getProjectName throws on it.
   */
  public ProjectPath(String pathString) {
    mPathString = pathString;
  }

  public String getPathString() {
    return mPathString;
  }

  public String getProjectPathString() {
    return mPathString;
  }

  public ProjectPath getProjectPath() {
    return this;
  }

  public boolean isProjectGroup() {
    // The dot keeps "projectgroupsx" out; "projectgroups" and "projectgroups.a" both count as
    // groups.
    String branch = PROJECT_GROUPS_BRANCH.mPathString;
    return mPathString != null
        && (mPathString.equals(branch) || mPathString.startsWith(branch + "."));
  }

  /**
   * @return the folder that holds all of this project's folders
   */
  public FolderPath getRootFolderPath() {
    return new FolderPath(this, ROOT_FOLDER_NAME);
  }

  /**
   * @return the project's name, the last part of its path ("demo" for "projects.demo")
   */
  public String getProjectName() {
    // With no dot, lastIndexOf gives -1 and the whole string comes back: "root" stays "root".
    return mPathString.substring(mPathString.lastIndexOf('.') + 1);
  }
}
