/*
 * Artifact SOAP row extended with the planning folder's title and the reported-in and resolved-in
 * releases, each given as an id and a title. ArtifactsInPlanningFolderSoapListMarshaler.copyRow
 * fills the artifact columns through the tracker's row marshaler and then sets these five fields.
 */
package com.galroto.ce.soap60.webservices.planning;

import com.galroto.ce.soap60.webservices.tracker.ArtifactSoapRow;

import java.io.Serializable;

/**
 * One artifact of a planning folder, with the folder's title and the releases the artifact was
 * reported and resolved in.
 */
public class ArtifactsInPlanningFolderSoapRow extends ArtifactSoapRow implements Serializable {

  /**
   * Copied as given from the detail row, with no conversion.
   */
  private String mPlanningFolderTitle;
  /**
   * Holds the release's guid; copyRow leaves it null when the artifact has no reported-in release
   * key.
   */
  private String mReportedInReleaseId;
  private String mReportedInReleaseTitle;
  /**
   * Null when the resolved-in release key is null, the same as the reported-in id.
   */
  private String mResolvedInReleaseId;
  private String mResolvedInReleaseTitle;

  public String getPlanningFolderTitle() {
    return mPlanningFolderTitle;
  }

  public void setPlanningFolderTitle(String planningFolderTitle) {
    mPlanningFolderTitle = planningFolderTitle;
  }

  public String getReportedInReleaseId() {
    return mReportedInReleaseId;
  }

  public void setReportedInReleaseId(String reportedInReleaseId) {
    mReportedInReleaseId = reportedInReleaseId;
  }

  public String getReportedInReleaseTitle() {
    return mReportedInReleaseTitle;
  }

  public void setReportedInReleaseTitle(String reportedInReleaseTitle) {
    mReportedInReleaseTitle = reportedInReleaseTitle;
  }

  public String getResolvedInReleaseId() {
    return mResolvedInReleaseId;
  }

  public void setResolvedInReleaseId(String resolvedInReleaseId) {
    mResolvedInReleaseId = resolvedInReleaseId;
  }

  public String getResolvedInReleaseTitle() {
    return mResolvedInReleaseTitle;
  }

  public void setResolvedInReleaseTitle(String resolvedInReleaseTitle) {
    mResolvedInReleaseTitle = resolvedInReleaseTitle;
  }
}
