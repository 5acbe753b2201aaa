/*
 * Attachment rows as a DataList that keeps the given list uncopied, in its order.
 */
package com.jalvinex.sf.server.services.attachment;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class AttachmentList extends DataList<AttachmentRow> {

  public AttachmentList(List<AttachmentRow> rows) {
    super(rows);
  }
}
