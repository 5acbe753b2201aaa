/*
 * Carries one planning folder's row plus five int summary figures over SOAP.
 * PlanningFolderSummarySoapRowMarshaler fills these fields from a totals array, and the inherited
 * folder fields come from the planning folder row marshaling.
 */
package com.galroto.ce.soap60.webservices.planning;

import java.io.Serializable;

/**
 * One planning folder with its effort summary (see PlanningFolderSummarySoapDO).
 */
public class PlanningFolderSummarySoapRow extends PlanningFolderSoapRow implements Serializable {

  /**
   * Set from totals[0] in the row marshaler; the next four fields take totals[1] to totals[4], in
   * the order they are declared here.
   */
  private int mArtifactCount;
  private int mOpenArtifactCount;
  private int mEstimatedEffort;
  private int mRemainingEffort;
  private int mPoints;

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
