/*
 * Mutable bean holding one project's listed values: its key, path string, title, description,
 * creation date, parent key, hierarchy path and a locked flag. Each setter stores its argument as
 * given, with no checks. The Date from getDateCreated is the same instance that was set, so
 * changing it changes the row.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ProjectKey;

import java.util.Date;

public class ProjectRow {
  private ProjectKey mId;
  private String mProjectPathString;
  private String mTitle;
  private String mDescription;
  private Date mDateCreated;
  /**
   * The parent is held as a ProjectKey, the same key type as mId, so it can be matched directly
   * against another row's getId.
   */
  private ProjectKey mParentProjectId;
  private String mHierarchyPath;
  /**
   * This is a primitive, so a new row reads as unlocked (false) until setLocked(true) is called.
   */
  private boolean mLocked;

  public ProjectKey getId() {
    return mId;
  }

  public void setId(ProjectKey id) {
    mId = id;
  }

  public String getProjectPathString() {
    return mProjectPathString;
  }

  public void setProjectPathString(String projectPathString) {
    mProjectPathString = projectPathString;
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

  public Date getDateCreated() {
    return mDateCreated;
  }

  public void setDateCreated(Date dateCreated) {
    mDateCreated = dateCreated;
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
}
