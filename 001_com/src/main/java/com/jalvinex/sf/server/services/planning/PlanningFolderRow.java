/*
 * Carries one planning folder's planning fields in a PlanningFolderList, mirroring
 * PlanningFolderDO field for field. The values are plain and settable, and nothing here checks
 * them.
 */
package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.types.ReleaseKey;

import java.util.Date;

/** One planning folder in a list; its id is a PlanningFolderKey. */
public class PlanningFolderRow extends FolderRow {
  /**
   * Dates are kept by reference, so a caller that later changes a Date it passed in also changes
   * this row.
   */
  private Date mStartDate;
  private Date mEndDate;
  private String mStatus;
  /**
   * Not checked here. PlanningFolderDO treats -1 as no capacity set, while an int field that is
   * never set reads 0.
   */
  private int mCapacity;
  private ReleaseKey mReleaseId;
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

  public ReleaseKey getReleaseId() {
    return mReleaseId;
  }

  public void setReleaseId(ReleaseKey releaseId) {
    mReleaseId = releaseId;
  }

  public String getReleasePath() {
    return mReleasePath;
  }

  public void setReleasePath(String releasePath) {
    mReleasePath = releasePath;
  }
}
