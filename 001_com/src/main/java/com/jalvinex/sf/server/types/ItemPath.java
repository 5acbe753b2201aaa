package com.jalvinex.sf.server.types;

/**
 * Path of an item: its folder's path, a "/" and the item's name ("projects.demo/tracker/bugs/artf1001").
 */
public class ItemPath extends Path {
  private final FolderPath mFolderPath;
  private final String mItemName;

  public ItemPath(FolderPath folderPath, String itemName) {
    mFolderPath = folderPath;
    mItemName = itemName;
  }

  /**
   * Reads a path written by getPathString.
   *
   * @throws IllegalArgumentException if the string holds no folder and item part
   */
  public static ItemPath createItemPathFromString(String pathString) {
    // Splits at the last "/": "projects.demo/tracker/bugs/artf1001" gives item "artf1001". The
    // rest must itself parse as a folder path, so an item placed straight under a project fails.
    int slash = pathString == null ? -1 : pathString.lastIndexOf('/');
    if (slash <= 0 || slash == pathString.length() - 1) {
      throw new IllegalArgumentException("Not an item path: " + pathString);
    }
    return new ItemPath(FolderPath.createFolderPathFromString(pathString.substring(0, slash)),
        pathString.substring(slash + 1));
  }

  public String getPathString() {
    return mFolderPath.getPathString() + "/" + mItemName;
  }

  public ProjectPath getProjectPath() {
    return mFolderPath.getProjectPath();
  }

  public FolderPath getFolderPath() {
    return mFolderPath;
  }
}
