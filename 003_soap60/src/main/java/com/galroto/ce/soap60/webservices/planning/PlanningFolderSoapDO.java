/*
 * Bean for one planning folder on the SOAP side: the FolderSoapDO fields plus start and end dates,
 * status, capacity and a release id as a string. PlanningFolderSoapDOMarshaler copies these five
 * in both directions.
 */
package com.galroto.ce.soap60.webservices.planning;

import com.galroto.ce.soap60.webservices.cemain.FolderSoapDO;

import java.io.Serializable;
import java.util.Date;

/**
 * SOAP data object for a planning folder. A capacity of -1 means none is set.
 */
public class PlanningFolderSoapDO extends FolderSoapDO implements Serializable {

  private Date mStartDate;
  private Date mEndDate;
  private String mStatus;
  /**
   * Primitive, so it can't be null and reads 0 until set.
   */
  private int mCapacity;
  /**
   * Guid of the release; a null or empty value becomes no release key when marshaled to RMI.
   */
  private String mReleaseId;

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
}
