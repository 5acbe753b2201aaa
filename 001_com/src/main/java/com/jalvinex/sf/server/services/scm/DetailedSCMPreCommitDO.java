/*
 * Carries a pending commit's project, user, repository and message to an integrated application as
 * a Serializable bean; every field is a String set and read through a plain getter and setter with
 * no checks.
 */
package com.jalvinex.sf.server.services.scm;

import java.io.Serializable;

/**
 * A commit about to be made, as sent to an integrated application for its detailed pre-commit check.
 */
public class DetailedSCMPreCommitDO implements Serializable {
  /**
   * Unlike the post-commit object, it has no commit id, date or file list, and it declares no Axis
   * type mappings of its own.
   */
  private String mIntegratedAppId;
  private String mProjectId;
  private String mUserName;
  private String mRepositoryId;
  private String mRepositoryPath;
  private String mCommitMessage;

  public String getIntegratedAppId() {
    return mIntegratedAppId;
  }

  public void setIntegratedAppId(String integratedAppId) {
    mIntegratedAppId = integratedAppId;
  }

  public String getProjectId() {
    return mProjectId;
  }

  public void setProjectId(String projectId) {
    mProjectId = projectId;
  }

  public String getUserName() {
    return mUserName;
  }

  public void setUserName(String userName) {
    mUserName = userName;
  }

  public String getRepositoryId() {
    return mRepositoryId;
  }

  public void setRepositoryId(String repositoryId) {
    mRepositoryId = repositoryId;
  }

  public String getRepositoryPath() {
    return mRepositoryPath;
  }

  public void setRepositoryPath(String repositoryPath) {
    mRepositoryPath = repositoryPath;
  }

  public String getCommitMessage() {
    return mCommitMessage;
  }

  public void setCommitMessage(String commitMessage) {
    mCommitMessage = commitMessage;
  }
}
