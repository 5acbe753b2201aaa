/*
 * Describes one attachment in a list: its key, the keys of its stored file, raw file and
 * transaction, and its name, size, MIME type and creator. Each getter returns what its setter
 * stored, with no checks.
 */
package com.jalvinex.sf.server.services.attachment;

import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.TransactionKey;

import java.util.Date;

public class AttachmentRow {
  private AttachmentKey mId;
  /**
   * Three distinct key types reference the stored file, the raw file and the transaction; nothing
   * here keeps them consistent with each other.
   */
  private StoredFileKey mStoredFileId;
  private GuidKey mRawFileId;
  private TransactionKey mTransactionId;
  private String mFileName;
  /**
   * A long, so sizes beyond the int range fit; it reads 0 until set, which looks the same as an
   * empty file.
   */
  private long mFileSize;
  private String mMimeType;
  private Date mDateCreated;
  /**
   * Username and full name are stored separately; neither is derived from the other.
   */
  private String mCreatedBy;
  private String mCreatedByFullname;

  public AttachmentKey getId() {
    return mId;
  }

  public void setId(AttachmentKey id) {
    mId = id;
  }

  public StoredFileKey getStoredFileId() {
    return mStoredFileId;
  }

  public void setStoredFileId(StoredFileKey storedFileId) {
    mStoredFileId = storedFileId;
  }

  public GuidKey getRawFileId() {
    return mRawFileId;
  }

  public void setRawFileId(GuidKey rawFileId) {
    mRawFileId = rawFileId;
  }

  public TransactionKey getTransactionId() {
    return mTransactionId;
  }

  public void setTransactionId(TransactionKey transactionId) {
    mTransactionId = transactionId;
  }

  public String getFileName() {
    return mFileName;
  }

  public void setFileName(String fileName) {
    mFileName = fileName;
  }

  public long getFileSize() {
    return mFileSize;
  }

  public void setFileSize(long fileSize) {
    mFileSize = fileSize;
  }

  public String getMimeType() {
    return mMimeType;
  }

  public void setMimeType(String mimeType) {
    mMimeType = mimeType;
  }

  /**
   * Returns the stored Date object itself, so a caller that mutates it changes this row.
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
