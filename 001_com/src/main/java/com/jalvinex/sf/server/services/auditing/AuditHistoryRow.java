/*
 * Describes one audit history entry: the property changed, the operation, the old and new value as
 * strings, and who made the change, when and under which transaction. Fields are stored as given;
 * nothing checks that the old and new values differ.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.types.TransactionKey;

import java.util.Date;

public class AuditHistoryRow {
  /**
   * A plain flag kept beside the property name; false until set.
   */
  private boolean mFlexField;
  private String mPropertyName;
  private String mOperation;
  /**
   * Values are strings whatever the property's type, so callers get text, not typed values; either
   * may be null.
   */
  private String mOldValue;
  private String mNewValue;
  private String mCreatedBy;
  private String mCreatorFullName;
  private Date mDateCreated;
  /**
   * The same TransactionKey type as on comment and attachment rows.
   */
  private TransactionKey mTransactionId;

  public boolean getFlexField() {
    return mFlexField;
  }

  public void setFlexField(boolean flexField) {
    mFlexField = flexField;
  }

  public String getPropertyName() {
    return mPropertyName;
  }

  public void setPropertyName(String propertyName) {
    mPropertyName = propertyName;
  }

  public String getOperation() {
    return mOperation;
  }

  public void setOperation(String operation) {
    mOperation = operation;
  }

  public String getOldValue() {
    return mOldValue;
  }

  public void setOldValue(String oldValue) {
    mOldValue = oldValue;
  }

  public String getNewValue() {
    return mNewValue;
  }

  public void setNewValue(String newValue) {
    mNewValue = newValue;
  }

  public String getCreatedBy() {
    return mCreatedBy;
  }

  public void setCreatedBy(String createdBy) {
    mCreatedBy = createdBy;
  }

  public String getCreatorFullName() {
    return mCreatorFullName;
  }

  public void setCreatorFullName(String creatorFullName) {
    mCreatorFullName = creatorFullName;
  }

  public Date getDateCreated() {
    return mDateCreated;
  }

  public void setDateCreated(Date dateCreated) {
    mDateCreated = dateCreated;
  }

  public TransactionKey getTransactionId() {
    return mTransactionId;
  }

  public void setTransactionId(TransactionKey transactionId) {
    mTransactionId = transactionId;
  }
}
