/*
 * DataList of the generic FolderRow rows rather than a forum-specific row type; the list goes to
 * the superclass.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.FolderRow;

import java.util.List;

public class ForumList extends DataList<FolderRow> {

  public ForumList(List<FolderRow> rows) {
    super(rows);
  }
}
