/*
 * Describes one comment: its text, when and by whom it was made (username and full name) and its
 * transaction key. Getters return the stored values unchanged, null until set.
 */
package com.jalvinex.sf.server.services.comment;

import com.jalvinex.sf.server.types.TransactionKey;

import java.util.Date;

public class CommentRow {
  /**
   * The same TransactionKey type as on attachment and audit history rows.
   */
  private TransactionKey mTransactionId;
  private String mDescription;
  private Date mDateCreated;
  private String mCreatedBy;
  private String mCreatedByFullname;

  public TransactionKey getTransactionId() {
    return mTransactionId;
  }

  public void setTransactionId(TransactionKey transactionId) {
    mTransactionId = transactionId;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  /**
   * Returns the stored Date object itself, so mutating it changes this row.
   */
  public Date getDateCreated() {
    return mDateCreated;
  }

  public void setDateCreated(Date dateCreated) {
    mDateCreated = dateCreated;
  }

  public String getCreatedBy() {
    return mCreatedBy;
  }

  public void setCreatedBy(String createdBy) {
    mCreatedBy = createdBy;
  }

  public String getCreatedByFullname() {
    return mCreatedByFullname;
  }

  public void setCreatedByFullname(String createdByFullname) {
    mCreatedByFullname = createdByFullname;
  }
}
