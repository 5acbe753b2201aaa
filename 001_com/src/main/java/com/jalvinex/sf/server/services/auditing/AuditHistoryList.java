/*
 * Audit history rows as a DataList over the given list, kept uncopied and in order.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class AuditHistoryList extends DataList<AuditHistoryRow> {

  public AuditHistoryList(List<AuditHistoryRow> rows) {
    super(rows);
  }
}
