package com.jalvinex.sf.server.services.filestorage;

import com.jalvinex.sf.server.types.GuidKey;

/**
 * A file to be stored with an object (for example as the attachment of a post): its name, its
 * mime type and the raw file that holds its contents.
 */
public class StoredFileDO {
  private String mFileName;
  /**
   * Stored as given. The type is not checked against the file name or the contents.
   */
  private String mMimeType;
  /**
   * Only the key of the raw file is held. The contents themselves never pass through this object.
   */
  private GuidKey mRawFileId;

  public String getFileName() {
    return mFileName;
  }

  public void setFileName(String fileName) {
    mFileName = fileName;
  }

  public String getMimeType() {
    return mMimeType;
  }

  public void setMimeType(String mimeType) {
    mMimeType = mimeType;
  }

  public GuidKey getRawFileId() {
    return mRawFileId;
  }

  public void setRawFileId(GuidKey rawFileId) {
    mRawFileId = rawFileId;
  }
}
