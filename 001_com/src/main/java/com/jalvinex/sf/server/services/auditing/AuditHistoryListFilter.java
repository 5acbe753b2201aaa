package com.jalvinex.sf.server.services.auditing;

/** Column names an audit history list can be filtered on. */
public final class AuditHistoryListFilter {
  /**
   * The value is a column name, so changing it changes which column the filter applies to.
   */
  public static final String CHANGE_STATUS = "changeStatus";

  private AuditHistoryListFilter() {
  }
}
