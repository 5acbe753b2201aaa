package com.jalvinex.sf.server.services.auditing;

/** How an audited change came about; DERIVED marks changes that follow from another change. */
public final class AuditChangeStatus {
  /**
   * The constructor is private, so DERIVED is the only instance and may be compared by identity.
   */
  public static final AuditChangeStatus DERIVED = new AuditChangeStatus(2);

  private final int mValue;

  private AuditChangeStatus(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }
}
