package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

/** Planning folders in display order, a parent before its children. */
public class PlanningFolderList extends DataList<PlanningFolderRow> {
  /**
   * The rows must already be in display order, with parents before children. Nothing here sorts
   * them.
   */
  public PlanningFolderList(List<PlanningFolderRow> rows) {
    super(rows);
  }

  /** @return the number of rows the list iterates over */
  public int getRowCount() {
    return size();
  }
}
