/*
 * DataList of PostRow rows; the given list is handed to the superclass.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class PostList extends DataList<PostRow> {

  public PostList(List<PostRow> rows) {
    super(rows);
  }
}
