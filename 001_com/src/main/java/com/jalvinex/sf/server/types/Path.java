package com.jalvinex.sf.server.types;

import java.util.Objects;

/**
 * Where an object sits in the platform's tree. A path is written as
 * "projectPath/folder/.../item", where the project path is dot-separated ("projects.demo").
 * Two paths are equal when they are of the same class and read the same.
 */
public abstract class Path {
  public abstract String getPathString();

  /**
   * @return the path of the project (or project group) that holds this path
   */
  public abstract ProjectPath getProjectPath();

  /**
   * Class and string must both match, so a FolderPath and an ItemPath never compare equal.
   * hashCode uses the same string.
   */
  public boolean equals(Object o) {
    if (o == null || o.getClass() != getClass()) {
      return false;
    }
    return Objects.equals(getPathString(), ((Path) o).getPathString());
  }

  public int hashCode() {
    return Objects.hashCode(getPathString());
  }

  public String toString() {
    return getPathString();
  }
}
