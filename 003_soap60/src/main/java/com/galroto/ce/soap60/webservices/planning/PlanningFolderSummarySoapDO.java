/*
 * Planning folder bean extended with the release path and five totals: artifact count, open
 * artifact count, estimated effort, remaining effort and points.
 * PlanningFolderSummarySoapDOMarshaler fills the folder fields through
 * PlanningFolderSoapDOMarshaler and the totals by summing summary rows.
 */
package com.galroto.ce.soap60.webservices.planning;

import java.io.Serializable;

/**
 * A planning folder with the path of its release and the effort summary of the artifacts planned
 * in it and in the folders below it.
 */
public class PlanningFolderSummarySoapDO extends PlanningFolderSoapDO implements Serializable {

  private String mReleasePath;
  private int mArtifactCount;
  /**
   * Counts only the artifacts of rows whose status class equals "Open"; while row counts are not
   * negative it is never greater than the artifact count.
   */
  private int mOpenArtifactCount;
  /**
   * Sum of the estimated effort over every summary row, in whatever unit the rows use.
   */
  private int mEstimatedEffort;
  private int mRemainingEffort;
  private int mPoints;

  public String getReleasePath() {
    return mReleasePath;
  }

  public void setReleasePath(String releasePath) {
    mReleasePath = releasePath;
  }

  public int getArtifactCount() {
    return mArtifactCount;
  }

  public void setArtifactCount(int artifactCount) {
    mArtifactCount = artifactCount;
  }

  public int getOpenArtifactCount() {
    return mOpenArtifactCount;
  }

  public void setOpenArtifactCount(int openArtifactCount) {
    mOpenArtifactCount = openArtifactCount;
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
