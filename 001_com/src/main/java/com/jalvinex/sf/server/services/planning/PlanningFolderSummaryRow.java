/*
 * Holds the totals for one status class within a PlanningFolderSummaryList. Each sum is set by
 * whoever fills the row, and the row does no adding of its own.
 */
package com.jalvinex.sf.server.services.planning;

/** The artifacts of one status class ("Open" or "Closed") and the sums of their efforts. */
public class PlanningFolderSummaryRow {
  private String mStatusClass;
  /**
   * Count and sums are ints that start at 0, so a field that was never set reads as zero rather
   * than as missing.
   */
  private int mArtifactCount;
  private int mEstimatedEffort;
  private int mRemainingEffort;
  private int mPoints;

  public String getStatusClass() {
    return mStatusClass;
  }

  public void setStatusClass(String statusClass) {
    mStatusClass = statusClass;
  }

  public int getArtifactCount() {
    return mArtifactCount;
  }

  public void setArtifactCount(int artifactCount) {
    mArtifactCount = artifactCount;
  }

  public int getEstimatedEffort() {
    return mEstimatedEffort;
  }

  public void setEstimatedEffort(int estimatedEffort) {
    mEstimatedEffort = estimatedEffort;
  }

  public int getRemainingEffort() {
    return mRemainingEffort;
  }

  public void setRemainingEffort(int remainingEffort) {
    mRemainingEffort = remainingEffort;
  }

  public int getPoints() {
    return mPoints;
  }

  public void setPoints(int points) {
    mPoints = points;
  }
}
