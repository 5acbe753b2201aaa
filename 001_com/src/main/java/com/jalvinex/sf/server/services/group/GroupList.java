package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class GroupList extends DataList<GroupRow> {

  public GroupList(List<GroupRow> rows) {
    super(rows);
  }
}
