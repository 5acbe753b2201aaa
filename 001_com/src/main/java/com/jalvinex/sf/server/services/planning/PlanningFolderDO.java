package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PlanningFolderType;
import com.jalvinex.sf.server.types.ReleaseKey;

import java.util.Date;

/**
 * A planning folder: a release or iteration of a project, with its dates, status, capacity and
 * the release it is planned for. A capacity of -1 means none is set.
 */
public class PlanningFolderDO extends FolderDO {
  /**
   * Dates are kept as the caller's Date objects, not copies, so changing one after setting it
   * changes the folder.
   */
  private Date mStartDate;
  private Date mEndDate;
  private String mStatus;
  private int mCapacity;
  private ReleaseKey mReleaseId;
  /**
   * May be null even when mReleaseId is set, because the path is not always known.
   */
  private String mReleasePath;

  @Override
  public ObjectType getType() {
    return PlanningFolderType.getType();
  }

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

  /**
   * Pass -1 to clear the capacity. The value is stored without any check.
   */
  public void setCapacity(int capacity) {
    mCapacity = capacity;
  }

  public ReleaseKey getReleaseId() {
    return mReleaseId;
  }

  public void setReleaseId(ReleaseKey releaseId) {
    mReleaseId = releaseId;
  }

  /** @return the path of the release, or null when there is none or it is not known */
  public String getReleasePath() {
    return mReleasePath;
  }

  public void setReleasePath(String releasePath) {
    mReleasePath = releasePath;
  }
}
