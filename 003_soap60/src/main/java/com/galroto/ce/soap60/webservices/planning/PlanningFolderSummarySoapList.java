package com.galroto.ce.soap60.webservices.planning;

import java.io.Serializable;

/**
 * A list of planning folders with their effort summaries.
 */
public class PlanningFolderSummarySoapList implements Serializable {

  /**
   * Null until set, so a reader must handle null as well as an empty array.
   */
  private PlanningFolderSummarySoapRow[] mDataRows;

  public PlanningFolderSummarySoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(PlanningFolderSummarySoapRow[] dataRows) {
    mDataRows = dataRows;
  }
}
