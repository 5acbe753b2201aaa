package com.jalvinex.sf.server.services.auditing;

/** The kind of value an audited property holds. */
public final class AuditingPropertyType {
  /**
   * The constructor is private, so STRING is the only instance and may be compared by identity.
   */
  public static final AuditingPropertyType STRING = new AuditingPropertyType();

  private AuditingPropertyType() {
  }
}
