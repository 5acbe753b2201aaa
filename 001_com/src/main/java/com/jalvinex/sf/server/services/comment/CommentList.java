/*
 * Comment rows as a DataList over the caller's list, kept uncopied and in order.
 */
package com.jalvinex.sf.server.services.comment;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class CommentList extends DataList<CommentRow> {

  public CommentList(List<CommentRow> rows) {
    super(rows);
  }
}
