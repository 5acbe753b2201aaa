package com.jalvinex.sf.server.types;

/**
 * Path of a folder: its project's path, then the folder names from an application's root folder
 * down, each after a "/" ("projects.demo/tracker/bugs").
 */
public class FolderPath extends Path {
  private final ProjectPath mProjectPath;
  private final String mFolderPathString;

  /**
   * @param projectPath the project
   * @param folderName a top folder of the project (such as an application's root folder)
   */
  public FolderPath(ProjectPath projectPath, String folderName) {
    mProjectPath = projectPath;
    mFolderPathString = folderName;
  }

  /**
   * @param parent the parent folder
   * @param folderName the name of the folder in the parent
   */
  public FolderPath(FolderPath parent, String folderName) {
    // Joins with "/": parent "tracker" plus "bugs" gives "tracker/bugs". A name holding "/" would
    // read back as two folders.
    this(parent.mProjectPath, parent.mFolderPathString + "/" + folderName);
  }

  /**
   * Reads a path written by getPathString.
   *
   * @throws IllegalArgumentException if the string holds no folder part
   */
  public static FolderPath createFolderPathFromString(String pathString) {
    // Splits at the first "/", so the project path must hold no "/". For example,
    // "projects.demo/tracker/bugs" gives project "projects.demo" and folders "tracker/bugs". A
    // null string, a leading or trailing "/", or a string with no "/" fails.
    int slash = pathString == null ? -1 : pathString.indexOf('/');
    if (slash <= 0 || slash == pathString.length() - 1) {
      throw new IllegalArgumentException("Not a folder path: " + pathString);
    }
    return new FolderPath(new ProjectPath(pathString.substring(0, slash)),
        pathString.substring(slash + 1));
  }

  public String getPathString() {
    return mProjectPath.getPathString() + "/" + mFolderPathString;
  }

  public ProjectPath getProjectPath() {
    return mProjectPath;
  }

  /**
   * @return true for a top folder of the project (one with no parent folder)
   */
  public boolean isRootFolder() {
    return mFolderPathString.indexOf('/') < 0;
  }

  /**
   * @return the parent folder's path, or null for a root folder
   */
  public FolderPath getParentFolderPath() {
    int slash = mFolderPathString.lastIndexOf('/');
    return slash < 0 ? null
        : new FolderPath(mProjectPath, mFolderPathString.substring(0, slash));
  }

  /**
   * @return the name of the folder itself, the last part of the path
   */
  public String getFolderName() {
    // With no "/", lastIndexOf gives -1, so the whole string is the name.
    return mFolderPathString.substring(mFolderPathString.lastIndexOf('/') + 1);
  }

  /**
   * @return the folder part of the path, below the project ("tracker/bugs")
   */
  public String getFolderPathString() {
    return mFolderPathString;
  }
}
