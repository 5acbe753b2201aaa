/*
 * Describes one changed file as a Serializable bean that DetailedSCMPostCommitDO carries in its
 * files array and maps for Axis; every field is a String stored as given.
 */
package com.jalvinex.sf.server.services.scm;

import java.io.Serializable;

/**
 * A file changed by a commit.
 */
public class ScmFileDO implements Serializable {
  private String mFileName;
  private String mVersion;
  private String mStatus;
  /**
   * The ref name and version form a second file name and version beside the first; the bean does
   * not require either of them to be set.
   */
  private String mRefFileName;
  private String mRefVersion;

  public String getFileName() {
    return mFileName;
  }

  public void setFileName(String fileName) {
    mFileName = fileName;
  }

  public String getVersion() {
    return mVersion;
  }

  public void setVersion(String version) {
    mVersion = version;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }

  public String getRefFileName() {
    return mRefFileName;
  }

  public void setRefFileName(String refFileName) {
    mRefFileName = refFileName;
  }

  public String getRefVersion() {
    return mRefVersion;
  }

  public void setRefVersion(String refVersion) {
    mRefVersion = refVersion;
  }
}
