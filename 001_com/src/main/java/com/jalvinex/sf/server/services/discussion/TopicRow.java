package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.FolderRow;

/** One topic in a topic list. */
public class TopicRow extends FolderRow {
}
