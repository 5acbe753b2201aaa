/*
 * Extends the shared folder row with the repository's path, its SCM system's key and title, and
 * its adapter name, a subset of RepositoryDO's fields, each stored and returned as given.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.types.ExternalSystemKey;

/** One repository in a repository list. */
public class RepositoryRow extends FolderRow {
  private String mRepositoryPath;
  /**
   * The system is held both as a key and as a display title; nothing here keeps the two in step.
   */
  private ExternalSystemKey mSystemId;
  private String mSystemTitle;
  private String mScmAdapterName;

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
}
