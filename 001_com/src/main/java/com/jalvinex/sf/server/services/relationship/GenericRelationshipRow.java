/*
 * Flattens one relationship into a single row. The row records who created it and when, when it
 * was last changed, and its forward description. Each end, origin and target, gets a matching key,
 * title and version, all set independently with no checks.
 */
package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.server.types.ObjectKey;

import java.util.Date;

public class GenericRelationshipRow {
  /**
   * The two creator strings are separate, and nothing keeps mCreatorFullName in step with
   * mCreatedBy.
   */
  private String mCreatedBy;
  private String mCreatorFullName;
  /**
   * Both Date fields are kept by reference, so changing a Date after passing it in also changes
   * the row.
   */
  private Date mDateCreated;
  private String mForwardDescription;
  private ObjectKey mOriginId;
  private ObjectKey mTargetId;
  private String mOriginTitle;
  private String mTargetTitle;
  /**
   * The versions are ints that start at 0, so a version that was never set cannot be told apart
   * from a real 0.
   */
  private int mOriginVersion;
  private int mTargetVersion;
  private Date mDateLastModified;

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

  public String getForwardDescription() {
    return mForwardDescription;
  }

  public void setForwardDescription(String forwardDescription) {
    mForwardDescription = forwardDescription;
  }

  public ObjectKey getOriginId() {
    return mOriginId;
  }

  public void setOriginId(ObjectKey originId) {
    mOriginId = originId;
  }

  public ObjectKey getTargetId() {
    return mTargetId;
  }

  public void setTargetId(ObjectKey targetId) {
    mTargetId = targetId;
  }

  public String getOriginTitle() {
    return mOriginTitle;
  }

  public void setOriginTitle(String originTitle) {
    mOriginTitle = originTitle;
  }

  public String getTargetTitle() {
    return mTargetTitle;
  }

  public void setTargetTitle(String targetTitle) {
    mTargetTitle = targetTitle;
  }

  public int getOriginVersion() {
    return mOriginVersion;
  }

  public void setOriginVersion(int originVersion) {
    mOriginVersion = originVersion;
  }

  public int getTargetVersion() {
    return mTargetVersion;
  }

  public void setTargetVersion(int targetVersion) {
    mTargetVersion = targetVersion;
  }

  public Date getDateLastModified() {
    return mDateLastModified;
  }

  public void setDateLastModified(Date dateLastModified) {
    mDateLastModified = dateLastModified;
  }
}
