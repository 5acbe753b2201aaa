package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

/**
 * The effort summary of a planning folder and the folders below it: one row per status class
 * of the artifacts planned there.
 */
public class PlanningFolderSummaryList extends DataList<PlanningFolderSummaryRow> {

  /**
   * There is one row per status class, so with "Open" and "Closed" the list holds at most two
   * rows.
   */
  public PlanningFolderSummaryList(List<PlanningFolderSummaryRow> rows) {
    super(rows);
  }
}
