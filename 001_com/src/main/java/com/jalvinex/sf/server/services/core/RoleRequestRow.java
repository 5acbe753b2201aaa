/*
 * Mutable bean for one role request. It records who created it and who last changed it, with a
 * username, full name and date for each. It also holds the project it concerns (id, path, title)
 * and the requested role id, role type and status. Every setter stores its argument as given, with
 * no checks. Each Date getter returns the instance that was set, so a caller that changes it
 * changes the row.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.RequestKey;

import java.util.Date;

/**
 * A user's request to be given a role in a project. The getProjet* accessors are spelled as
 * those of the SOAP row are.
 */
public class RoleRequestRow {
  private RequestKey mId;
  private String mCreatedByUsername;
  /**
   * Username and full name are separate fields, so setting one leaves the other unchanged.
   */
  private String mCreatedByFullName;
  private Date mCreatedDate;
  /**
   * The last-modified username, full name and date mirror the created trio, and each of the three
   * is set on its own.
   */
  private String mLastModifiedUsername;
  private String mLastModifiedUserFullName;
  private Date mLastModifiedDate;
  /**
   * This is a plain String, unlike the ProjectKey used by ProjectRow, so no key type check applies
   * to it.
   */
  private String mProjectId;
  private String mProjetPath;
  private String mProjetTitle;
  private String mRoleId;
  private String mRoleType;
  /**
   * Any string is stored here, and nothing in this class limits it to known status values.
   */
  private String mStatus;

  public RequestKey getId() {
    return mId;
  }

  public void setId(RequestKey id) {
    mId = id;
  }

  public String getCreatedByUsername() {
    return mCreatedByUsername;
  }

  public void setCreatedByUsername(String createdByUsername) {
    mCreatedByUsername = createdByUsername;
  }

  public String getCreatedByFullName() {
    return mCreatedByFullName;
  }

  public void setCreatedByFullName(String createdByFullName) {
    mCreatedByFullName = createdByFullName;
  }

  public Date getCreatedDate() {
    return mCreatedDate;
  }

  public void setCreatedDate(Date createdDate) {
    mCreatedDate = createdDate;
  }

  public String getLastModifiedUsername() {
    return mLastModifiedUsername;
  }

  public void setLastModifiedUsername(String lastModifiedUsername) {
    mLastModifiedUsername = lastModifiedUsername;
  }

  public String getLastModifiedUserFullName() {
    return mLastModifiedUserFullName;
  }

  public void setLastModifiedUserFullName(String lastModifiedUserFullName) {
    mLastModifiedUserFullName = lastModifiedUserFullName;
  }

  public Date getLastModifiedDate() {
    return mLastModifiedDate;
  }

  public void setLastModifiedDate(Date lastModifiedDate) {
    mLastModifiedDate = lastModifiedDate;
  }

  public String getProjectId() {
    return mProjectId;
  }

  public void setProjectId(String projectId) {
    mProjectId = projectId;
  }

  public String getProjetPath() {
    return mProjetPath;
  }

  public void setProjetPath(String projetPath) {
    mProjetPath = projetPath;
  }

  public String getProjetTitle() {
    return mProjetTitle;
  }

  public void setProjetTitle(String projetTitle) {
    mProjetTitle = projetTitle;
  }

  public String getRoleId() {
    return mRoleId;
  }

  public void setRoleId(String roleId) {
    mRoleId = roleId;
  }

  public String getRoleType() {
    return mRoleType;
  }

  public void setRoleType(String roleType) {
    mRoleType = roleType;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }
}
