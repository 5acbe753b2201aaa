/*
 * Describes one folder as a list row: its key, project, parent folder, path, title, description,
 * and the usernames and dates of creation and last change. Unlike FolderDO it has a typed
 * FolderKey id and no version, and it is not an ObjectDO.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;

import java.util.Date;

public class FolderRow {
  private FolderKey mId;
  private ProjectKey mProjectId;
  /**
   * Null until set; nothing here rejects a parent key equal to the folder's own key.
   */
  private FolderKey mParentFolderId;
  private FolderPath mPath;
  private String mTitle;
  private String mDescription;
  /**
   * Holds usernames only; unlike attachment and comment rows, this row keeps no full names.
   */
  private String mCreatedByUsername;
  private Date mDateCreated;
  private String mLastModifiedByUsername;
  private Date mDateLastModified;

  public FolderKey getId() {
    return mId;
  }

  public void setId(FolderKey id) {
    mId = id;
  }

  public ProjectKey getProjectId() {
    return mProjectId;
  }

  public void setProjectId(ProjectKey projectId) {
    mProjectId = projectId;
  }

  public FolderKey getParentFolderId() {
    return mParentFolderId;
  }

  public void setParentFolderId(FolderKey parentFolderId) {
    mParentFolderId = parentFolderId;
  }

  public FolderPath getPath() {
    return mPath;
  }

  public void setPath(FolderPath path) {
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

  public String getCreatedByUsername() {
    return mCreatedByUsername;
  }

  public void setCreatedByUsername(String createdByUsername) {
    mCreatedByUsername = createdByUsername;
  }

  /**
   * Returns the stored Date object itself, so mutating it alters this row; the same holds for the
   * last-modified date.
   */
  public Date getDateCreated() {
    return mDateCreated;
  }

  public void setDateCreated(Date dateCreated) {
    mDateCreated = dateCreated;
  }

  public String getLastModifiedByUsername() {
    return mLastModifiedByUsername;
  }

  public void setLastModifiedByUsername(String lastModifiedByUsername) {
    mLastModifiedByUsername = lastModifiedByUsername;
  }

  public Date getDateLastModified() {
    return mDateLastModified;
  }

  public void setDateLastModified(Date dateLastModified) {
    mDateLastModified = dateLastModified;
  }
}
