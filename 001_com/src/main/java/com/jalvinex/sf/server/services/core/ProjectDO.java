/*
 * Carries a project or project group as an ObjectDO: its path, title, description, parent project
 * key, hierarchy path string, locked flag and status string, and it reports its type through
 * ProjectType. The status is free text with no check on its value.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;

/** A project or project group. */
public class ProjectDO extends ObjectDO {
  private ProjectPath mPath;
  private String mTitle;
  private String mDescription;
  /**
   * Null until set; nothing here stops a project from being stored as its own parent.
   */
  private ProjectKey mParentProjectId;
  private String mHierarchyPath;
  private boolean mLocked;
  private String mStatus;

  public ProjectPath getPath() {
    return mPath;
  }

  public void setPath(ProjectPath path) {
    mPath = path;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public ProjectKey getParentProjectId() {
    return mParentProjectId;
  }

  public void setParentProjectId(ProjectKey parentProjectId) {
    mParentProjectId = parentProjectId;
  }

  public String getHierarchyPath() {
    return mHierarchyPath;
  }

  public void setHierarchyPath(String hierarchyPath) {
    mHierarchyPath = hierarchyPath;
  }

  public boolean getLocked() {
    return mLocked;
  }

  public void setLocked(boolean locked) {
    mLocked = locked;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }

  @Override
  public ObjectType getType() {
    return ProjectType.getType();
  }

  /**
   * Casts the inherited id to ProjectKey; it returns null if no id was set and throws
   * ClassCastException if setId was given another key class.
   */
  public ProjectKey key() {
    return (ProjectKey) getId();
  }
}
