/*
 * Mutable bean for one version entry: the object's key, a version number, who created it and when,
 * each stored as given.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ObjectKey;

import java.util.Date;

/** One stored version of an object. */
public class VersionInformationRow {
  private ObjectKey mId;
  /**
   * This is a primitive int, so an unset version reads as 0 rather than null.
   */
  private int mVersion;
  private String mCreatedBy;
  private Date mDateCreated;

  public ObjectKey getId() {
    return mId;
  }

  public void setId(ObjectKey id) {
    mId = id;
  }

  public int getVersion() {
    return mVersion;
  }

  public void setVersion(int version) {
    mVersion = version;
  }

  public String getCreatedBy() {
    return mCreatedBy;
  }

  public void setCreatedBy(String createdBy) {
    mCreatedBy = createdBy;
  }

  public Date getDateCreated() {
    return mDateCreated;
  }

  public void setDateCreated(Date dateCreated) {
    mDateCreated = dateCreated;
  }
}
