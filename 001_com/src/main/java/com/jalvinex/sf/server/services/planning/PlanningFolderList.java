package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

/** Planning folders in display order, a parent before its children. */
public class PlanningFolderList extends DataList<PlanningFolderRow> {
  private final int mRowCount;

  public PlanningFolderList(List<PlanningFolderRow> rows) {
    super(rows);
    mRowCount = rows.size();
  }

  /** @return the number of rows the list iterates over */
  public int getRowCount() {
    return mRowCount;
  }
}
