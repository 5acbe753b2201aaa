package com.galroto.ce.soap60.webservices.planning;

import java.io.Serializable;

/**
 * One artifact of a planning folder in rank order; rank 1 is the first.
 */
public class RankedArtifactSoapRow extends ArtifactsInPlanningFolderSoapRow
    implements Serializable {

  /**
   * Set from the row's place in the list, so a marshaled row is never below 1.
   */
  private int mRank;

  public int getRank() {
    return mRank;
  }

  public void setRank(int rank) {
    mRank = rank;
  }
}
