/*
 * Carries one commit's data as a mutable bean with no behaviour: every field has a getter and a
 * setter that store and return the value as given, with no checks or defaults, so any reference
 * field stays null until its setter runs.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.util.Date;

/** One commit in a commit list. */
public class CommitRow {
  /**
   * Typed as a general item key rather than a commit-specific one.
   */
  private ItemKey mId;
  /**
   * The project appears three times, as this path string, the title and the key below; nothing
   * here keeps them consistent, so whoever fills the row sets all three from the same project.
   */
  private String mProjectPathString;
  private String mProjectTitle;
  private ProjectKey mProjectId;
  private String mFolderPathString;
  private String mTitle;
  private String mCreatedBy;
  private String mCreatedByFullname;
  /**
   * The setter keeps the caller's Date object itself, not a copy, so changing that Date later also
   * changes this row.
   */
  private Date mDateCreated;
  private String mCommitMessage;

  public ItemKey getId() {
    return mId;
  }

  public void setId(ItemKey id) {
    mId = id;
  }

  public String getProjectPathString() {
    return mProjectPathString;
  }

  public void setProjectPathString(String projectPathString) {
    mProjectPathString = projectPathString;
  }

  public String getProjectTitle() {
    return mProjectTitle;
  }

  public void setProjectTitle(String projectTitle) {
    mProjectTitle = projectTitle;
  }

  public ProjectKey getProjectId() {
    return mProjectId;
  }

  public void setProjectId(ProjectKey projectId) {
    mProjectId = projectId;
  }

  public String getFolderPathString() {
    return mFolderPathString;
  }

  public void setFolderPathString(String folderPathString) {
    mFolderPathString = folderPathString;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getCreatedBy() {
    return mCreatedBy;
  }

  public void setCreatedBy(String createdBy) {
    mCreatedBy = createdBy;
  }

  public String getCreatedByFullname() {
    return mCreatedByFullname;
  }

  public void setCreatedByFullname(String createdByFullname) {
    mCreatedByFullname = createdByFullname;
  }

  public Date getDateCreated() {
    return mDateCreated;
  }

  public void setDateCreated(Date dateCreated) {
    mDateCreated = dateCreated;
  }

  public String getCommitMessage() {
    return mCommitMessage;
  }

  public void setCommitMessage(String commitMessage) {
    mCommitMessage = commitMessage;
  }
}
