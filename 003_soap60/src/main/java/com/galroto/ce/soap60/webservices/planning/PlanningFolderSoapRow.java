/*
 * One row of a planning folder list: the folder row fields plus start and end dates, status,
 * capacity, release id and release path. Unlike PlanningFolderSoapDO it carries the release path,
 * and PlanningFolderSoapRowMarshaler fills every field here from a PlanningFolderRow.
 */
package com.galroto.ce.soap60.webservices.planning;

import com.galroto.ce.soap60.webservices.cemain.FolderSoapRow;

import java.io.Serializable;
import java.util.Date;

/**
 * One planning folder in a list of planning folders.
 */
public class PlanningFolderSoapRow extends FolderSoapRow implements Serializable {

  private Date mStartDate;
  private Date mEndDate;
  private String mStatus;
  /**
   * Primitive, so it reads 0 until set.
   */
  private int mCapacity;
  private String mReleaseId;
  /**
   * Copied as given from the RMI row; only the release id is converted from a key.
   */
  private String mReleasePath;

  public Date getStartDate() {
    return mStartDate;
  }

  public void setStartDate(Date startDate) {
    mStartDate = startDate;
  }

  public Date getEndDate() {
    return mEndDate;
  }

  public void setEndDate(Date endDate) {
    mEndDate = endDate;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }

  public int getCapacity() {
    return mCapacity;
  }

  public void setCapacity(int capacity) {
    mCapacity = capacity;
  }

  public String getReleaseId() {
    return mReleaseId;
  }

  public void setReleaseId(String releaseId) {
    mReleaseId = releaseId;
  }

  public String getReleasePath() {
    return mReleasePath;
  }

  public void setReleasePath(String releasePath) {
    mReleasePath = releasePath;
  }
}
