/*
 * Holds one changed file row as a plain bean whose String fields are each set and returned as
 * given.
 */
package com.jalvinex.sf.server.services.scm;

/** A file that a commit changed. */
public class ScmFileRow {
  /**
   * Spelled Filename here, while ScmFileDO uses FileName, so copying between the two cannot rely
   * on matching property names.
   */
  private String mFilename;
  private String mVersion;
  private String mStatus;

  public String getFilename() {
    return mFilename;
  }

  public void setFilename(String filename) {
    mFilename = filename;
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

  /** The file this one was copied or moved from, if any. */
  private String mRefFilename;
  private String mRefVersion;

  public String getRefFilename() {
    return mRefFilename;
  }

  public void setRefFilename(String refFilename) {
    mRefFilename = refFilename;
  }

  public String getRefVersion() {
    return mRefVersion;
  }

  public void setRefVersion(String refVersion) {
    mRefVersion = refVersion;
  }
}
