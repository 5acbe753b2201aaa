package com.galroto.ce.soap60.webservices.planning;

import java.io.Serializable;

/**
 * A list of the artifacts of a planning folder.
 */
public class ArtifactsInPlanningFolderSoapList implements Serializable {

  /**
   * Rows in the order of the ArtifactDetailList they came from; null until set.
   */
  private ArtifactsInPlanningFolderSoapRow[] mDataRows;

  public ArtifactsInPlanningFolderSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(ArtifactsInPlanningFolderSoapRow[] dataRows) {
    mDataRows = dataRows;
  }
}
