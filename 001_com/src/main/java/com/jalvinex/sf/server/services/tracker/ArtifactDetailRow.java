/*
 * Extends the artifact row with the planning folder's title and, for the reported-in and
 * resolved-in releases, each release's key and title; the planning folder's key itself is
 * inherited from ArtifactRow.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.types.ReleaseKey;

/**
 * An artifact row with the title of its planning folder and the releases it was reported and
 * resolved in.
 */
public class ArtifactDetailRow extends ArtifactRow {
  private String mPlanningFolderTitle;
  /**
   * Each release is held as a key plus a display title, set by separate setters, so a row can
   * carry one without the other; both stay null until set.
   */
  private ReleaseKey mReportedInReleaseId;
  private String mReportedInReleaseTitle;
  private ReleaseKey mResolvedInReleaseId;
  private String mResolvedInReleaseTitle;

  public String getPlanningFolderTitle() {
    return mPlanningFolderTitle;
  }

  public void setPlanningFolderTitle(String planningFolderTitle) {
    mPlanningFolderTitle = planningFolderTitle;
  }

  public ReleaseKey getReportedInReleaseId() {
    return mReportedInReleaseId;
  }

  public void setReportedInReleaseId(ReleaseKey reportedInReleaseId) {
    mReportedInReleaseId = reportedInReleaseId;
  }

  public String getReportedInReleaseTitle() {
    return mReportedInReleaseTitle;
  }

  public void setReportedInReleaseTitle(String reportedInReleaseTitle) {
    mReportedInReleaseTitle = reportedInReleaseTitle;
  }

  public ReleaseKey getResolvedInReleaseId() {
    return mResolvedInReleaseId;
  }

  public void setResolvedInReleaseId(ReleaseKey resolvedInReleaseId) {
    mResolvedInReleaseId = resolvedInReleaseId;
  }

  public String getResolvedInReleaseTitle() {
    return mResolvedInReleaseTitle;
  }

  public void setResolvedInReleaseTitle(String resolvedInReleaseTitle) {
    mResolvedInReleaseTitle = resolvedInReleaseTitle;
  }
}
