/*
 * Carries a folder as an ObjectDO: its path, project, parent folder, title and description, plus
 * the id, creator and version fields inherited from ObjectDO. It reports its type through
 * FolderType, so code that checks ObjectDO.getType sees it as a folder.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FolderType;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;

/** A folder of a project. */
public class FolderDO extends ObjectDO {
  private FolderPath mPath;
  private ProjectKey mProjectId;
  /**
   * Null until set; nothing here checks that the parent belongs to the same project.
   */
  private FolderKey mParentFolderId;
  private String mTitle;
  private String mDescription;

  @Override
  public ObjectType getType() {
    return FolderType.getType();
  }

  public FolderPath getPath() {
    return mPath;
  }

  public void setPath(FolderPath path) {
    mPath = path;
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
}
