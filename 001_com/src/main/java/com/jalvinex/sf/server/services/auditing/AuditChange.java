package com.jalvinex.sf.server.services.auditing;

/** One audited change of a property: its old and new value. */
public class AuditChange {
  private final String mProperty;
  private final AuditingPropertyType mPropertyType;
  private final String mOldValue;
  private final String mNewValue;

  /**
   * All four values are fixed at construction. Nothing is checked, so null old or new values are
   * accepted.
   */
  public AuditChange(String property, AuditingPropertyType propertyType, String oldValue, String newValue) {
    mProperty = property;
    mPropertyType = propertyType;
    mOldValue = oldValue;
    mNewValue = newValue;
  }
}
