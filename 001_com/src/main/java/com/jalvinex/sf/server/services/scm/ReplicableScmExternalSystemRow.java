/*
 * Holds one SCM external system row as a plain bean whose setters store values as given.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.types.ExternalSystemKey;

/** An SCM external system whose repositories may be replicated. */
public class ReplicableScmExternalSystemRow {
  private ExternalSystemKey mId;
  private String mTitle;
  private String mDescription;
  /**
   * A primitive boolean, so it reads false until setIsSvnEdge is called; its getter uses the get
   * prefix rather than is.
   */
  private boolean mIsSvnEdge;

  public ExternalSystemKey getId() {
    return mId;
  }

  public void setId(ExternalSystemKey id) {
    mId = id;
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

  public boolean getIsSvnEdge() {
    return mIsSvnEdge;
  }

  public void setIsSvnEdge(boolean isSvnEdge) {
    mIsSvnEdge = isSvnEdge;
  }
}
