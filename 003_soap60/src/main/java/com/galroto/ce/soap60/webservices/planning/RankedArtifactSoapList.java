package com.galroto.ce.soap60.webservices.planning;

import java.io.Serializable;

/**
 * The artifacts of a planning folder in rank order.
 */
public class RankedArtifactSoapList implements Serializable {

  /**
   * Array order is rank order: element i has rank i + 1.
   */
  private RankedArtifactSoapRow[] mDataRows;

  public RankedArtifactSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(RankedArtifactSoapRow[] dataRows) {
    mDataRows = dataRows;
  }
}
