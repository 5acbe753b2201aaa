/*
 * Gives each data object an id, creator and last-modifier names with dates, and a version number,
 * while each subclass names its own type. The id is held as the general ObjectKey, so subclasses
 * such as ProjectDO cast it back to their own key class.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;

import java.util.Date;

/**
 * Base of the server's data objects. The object type tells which key class the id has.
 */
public abstract class ObjectDO {
  private ObjectKey mId;
  private String mCreatedBy;
  private Date mCreatedDate;
  private String mLastModifiedBy;
  private Date mLastModifiedDate;
  /**
   * Reads 0 until set; nothing here increments it.
   */
  private int mVersion;

  public abstract ObjectType getType();

  public ObjectKey getId() {
    return mId;
  }

  /**
   * Accepts any ObjectKey; nothing checks it against getType.
   */
  public void setId(ObjectKey id) {
    mId = id;
  }

  public String getCreatedBy() {
    return mCreatedBy;
  }

  public void setCreatedBy(String createdBy) {
    mCreatedBy = createdBy;
  }

  public Date getCreatedDate() {
    return mCreatedDate;
  }

  public void setCreatedDate(Date createdDate) {
    mCreatedDate = createdDate;
  }

  public String getLastModifiedBy() {
    return mLastModifiedBy;
  }

  public void setLastModifiedBy(String lastModifiedBy) {
    mLastModifiedBy = lastModifiedBy;
  }

  public Date getLastModifiedDate() {
    return mLastModifiedDate;
  }

  public void setLastModifiedDate(Date lastModifiedDate) {
    mLastModifiedDate = lastModifiedDate;
  }

  public int getVersion() {
    return mVersion;
  }

  public void setVersion(int version) {
    mVersion = version;
  }
}
