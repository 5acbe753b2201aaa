/*
 * DataList of TopicRow rows; the given list is handed to the superclass.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class TopicList extends DataList<TopicRow> {

  public TopicList(List<TopicRow> rows) {
    super(rows);
  }
}
