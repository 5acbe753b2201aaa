/*
 * Adds a commit's message, the committer's full name and its changed files on top of ItemDO.
 * getType reports the commit object type.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.ObjectType;

/** A commit: an item of the repository it was made in, with the files it changed. */
public class CommitDO extends ItemDO {
  private String mCommitMessage;
  private String mCreatedByFullname;
  /**
   * Null until setFiles is called, unlike the empty arrays that other DOs start with, so check it
   * before iterating.
   */
  private ScmFileList mFiles;

  public String getCommitMessage() {
    return mCommitMessage;
  }

  public void setCommitMessage(String commitMessage) {
    mCommitMessage = commitMessage;
  }

  public String getCreatedByFullname() {
    return mCreatedByFullname;
  }

  public void setCreatedByFullname(String createdByFullname) {
    mCreatedByFullname = createdByFullname;
  }

  public ScmFileList getFiles() {
    return mFiles;
  }

  public void setFiles(ScmFileList files) {
    mFiles = files;
  }

  @Override
  public ObjectType getType() {
    return CommitType.getType();
  }
}
