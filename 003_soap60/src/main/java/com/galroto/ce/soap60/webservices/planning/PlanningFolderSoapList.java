/*
 * Bean wrapping the array of planning folder rows returned for a folder list;
 * PlanningFolderSoapListMarshaler fills it.
 */
package com.galroto.ce.soap60.webservices.planning;

import java.io.Serializable;

/**
 * A list of planning folders.
 */
public class PlanningFolderSoapList implements Serializable {

  private PlanningFolderSoapRow[] mDataRows;

  public PlanningFolderSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(PlanningFolderSoapRow[] dataRows) {
    mDataRows = dataRows;
  }
}
