package com.jalvinex.sf.server.services.discussion;

import java.util.List;

/** The topics of a forum, as listed for the forum's page. */
public class TopicSummaryList extends TopicList {

  /**
   * Adds nothing to TopicList. Only the type differs.
   */
  public TopicSummaryList(List<TopicRow> rows) {
    super(rows);
  }
}
