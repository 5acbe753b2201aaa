/*
 * Group row list that keeps its own reference to the backing list, so add can append to it.
 */
package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.ArrayList;
import java.util.List;

public class GroupList extends DataList<GroupRow> {
  private final List<GroupRow> mRows;

  public GroupList(List<GroupRow> rows) {
    super(rows);
    mRows = rows;
  }

  /** An empty list, to be filled with add. */
  public GroupList() {
    // Starts from a fresh ArrayList so add always works; a list given to the other constructor
    // must itself allow add.
    this(new ArrayList<GroupRow>());
  }

  public void add(GroupRow row) {
    mRows.add(row);
  }

  public boolean isEmpty() {
    return size() == 0;
  }
}
