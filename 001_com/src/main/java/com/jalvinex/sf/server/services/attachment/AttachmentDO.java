/*
 * Holds only an attachment's key and file name, both null until set and stored without checks.
 */
package com.jalvinex.sf.server.services.attachment;

import com.jalvinex.sf.server.types.AttachmentKey;

public class AttachmentDO {
  private AttachmentKey mId;
  private String mFileName;

  public AttachmentKey getId() {
    return mId;
  }

  public void setId(AttachmentKey id) {
    mId = id;
  }

  public String getFileName() {
    return mFileName;
  }

  public void setFileName(String fileName) {
    mFileName = fileName;
  }
}
