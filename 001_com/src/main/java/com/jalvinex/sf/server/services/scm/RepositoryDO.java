/*
 * Extends the shared folder data object with a repository's path on its SCM system, the system's
 * key and title, the adapter name, a viewer URL and three flags. getType reports the repository
 * object type, and key() returns the inherited id cast to a RepositoryKey.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RepositoryType;

/**
 * A source code repository: a folder of a project's SCM application that stands for a directory
 * on an SCM server (the external system).
 */
public class RepositoryDO extends FolderDO {
  private String mRepositoryPath;
  private ExternalSystemKey mSystemId;
  private String mSystemTitle;
  private String mScmAdapterName;
  private String mScmViewerUrl;
  /**
   * The three flags are primitive booleans and read false until their setters run.
   */
  private boolean mIdRequiredOnCommit;
  private boolean mIsOnManagedScmServer;
  private boolean mHideMonitoringDetails;

  public String getRepositoryPath() {
    return mRepositoryPath;
  }

  public void setRepositoryPath(String repositoryPath) {
    mRepositoryPath = repositoryPath;
  }

  public ExternalSystemKey getSystemId() {
    return mSystemId;
  }

  public void setSystemId(ExternalSystemKey systemId) {
    mSystemId = systemId;
  }

  public String getSystemTitle() {
    return mSystemTitle;
  }

  public void setSystemTitle(String systemTitle) {
    mSystemTitle = systemTitle;
  }

  public String getScmAdapterName() {
    return mScmAdapterName;
  }

  public void setScmAdapterName(String scmAdapterName) {
    mScmAdapterName = scmAdapterName;
  }

  public String getScmViewerUrl() {
    return mScmViewerUrl;
  }

  public void setScmViewerUrl(String scmViewerUrl) {
    mScmViewerUrl = scmViewerUrl;
  }

  public boolean getIdRequiredOnCommit() {
    return mIdRequiredOnCommit;
  }

  public void setIdRequiredOnCommit(boolean idRequiredOnCommit) {
    mIdRequiredOnCommit = idRequiredOnCommit;
  }

  public boolean getIsOnManagedScmServer() {
    return mIsOnManagedScmServer;
  }

  public void setIsOnManagedScmServer(boolean isOnManagedScmServer) {
    mIsOnManagedScmServer = isOnManagedScmServer;
  }

  public boolean getHideMonitoringDetails() {
    return mHideMonitoringDetails;
  }

  public void setHideMonitoringDetails(boolean hideMonitoringDetails) {
    mHideMonitoringDetails = hideMonitoringDetails;
  }

  @Override
  public ObjectType getType() {
    // Overrides the inherited getType so that the object reports RepositoryType's type.
    return RepositoryType.getType();
  }

  public RepositoryKey key() {
    // The cast throws ClassCastException if the inherited id is some other key type, and passes
    // null through when no id is set.
    return (RepositoryKey) getId();
  }
}
