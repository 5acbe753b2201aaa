/*
 * A bean for one artifact in a list. It carries the artifact's id and title, where it sits
 * (project and folder, each as path, title and id, plus a planning folder id), and its status,
 * people, dates and effort figures. Every property is a plain field with a getter and setter, so
 * Axis bean serialization can read and write it. The int and boolean properties cannot be null and
 * read 0 or false when never set, while strings and dates read null.
 */
package com.galroto.ce.soap60.webservices.tracker;

import java.io.Serializable;
import java.util.Date;

/**
 * One artifact in a list of artifacts.
 */
public class ArtifactSoapRow implements Serializable {

  private String mId;

  /**
   * An int, so a row built without a priority reports 0. TrackerFilterUtils filters on a column
   * with this same name and compares it as a string.
   */
  private int mPriority;

  /**
   * The project is carried three ways, as path, title and id. The three setters are independent,
   * so nothing here keeps them consistent with each other.
   */
  private String mProjectPathString;

  private String mProjectTitle;

  private String mProjectId;

  /**
   * The same three-part form as the project, used for the folder.
   */
  private String mFolderPathString;

  private String mFolderTitle;

  private String mFolderId;

  /**
   * Kept apart from mFolderId; null unless set.
   */
  private String mPlanningFolderId;

  private String mTitle;

  private String mDescription;

  private String mArtifactGroup;

  /**
   * The names status, statusClass and category are also the column names TrackerFilterUtils
   * compares when a client filters an artifact list by them.
   */
  private String mStatus;

  private String mStatusClass;

  private String mCategory;

  private String mCustomer;

  /**
   * Users are carried as user name and full name. TrackerFilterUtils checks its assignedTo and
   * submittedBy filters against existing user names and compares them with the assignedToUsername
   * and submittedByUsername columns.
   */
  private String mSubmittedByUsername;

  private String mSubmittedByFullname;

  /**
   * Dates are java.util.Date values; TrackerSoapUtil.getDateFromValue turns a Calendar that Axis
   * may deliver into such a Date.
   */
  private Date mSubmittedDate;

  private Date mCloseDate;

  private String mAssignedToUsername;

  private String mAssignedToFullname;

  private Date mLastModifiedDate;

  /**
   * The three effort figures are independent ints. Nothing here keeps remaining effort equal to
   * estimated minus actual, so a row with estimated 10 and actual 4 may report any remaining
   * value.
   */
  private int mEstimatedEffort;

  private int mActualEffort;

  private int mRemainingEffort;

  /**
   * An int, unrelated to the version string of ScmFileSoapRow.
   */
  private int mVersion;

  private boolean mAutosumming;

  /**
   * An int, so 0 when never set.
   */
  private int mPoints;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public int getPriority() {
    return mPriority;
  }

  public void setPriority(int priority) {
    mPriority = priority;
  }

  public String getProjectPathString() {
    return mProjectPathString;
  }

  public void setProjectPathString(String projectPathString) {
    mProjectPathString = projectPathString;
  }

  public String getProjectTitle() {
    return mProjectTitle;
  }

  public void setProjectTitle(String projectTitle) {
    mProjectTitle = projectTitle;
  }

  public String getProjectId() {
    return mProjectId;
  }

  public void setProjectId(String projectId) {
    mProjectId = projectId;
  }

  public String getFolderPathString() {
    return mFolderPathString;
  }

  public void setFolderPathString(String folderPathString) {
    mFolderPathString = folderPathString;
  }

  public String getFolderTitle() {
    return mFolderTitle;
  }

  public void setFolderTitle(String folderTitle) {
    mFolderTitle = folderTitle;
  }

  public String getFolderId() {
    return mFolderId;
  }

  public void setFolderId(String folderId) {
    mFolderId = folderId;
  }

  public String getPlanningFolderId() {
    return mPlanningFolderId;
  }

  public void setPlanningFolderId(String planningFolderId) {
    mPlanningFolderId = planningFolderId;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public String getArtifactGroup() {
    return mArtifactGroup;
  }

  public void setArtifactGroup(String artifactGroup) {
    mArtifactGroup = artifactGroup;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }

  public String getStatusClass() {
    return mStatusClass;
  }

  public void setStatusClass(String statusClass) {
    mStatusClass = statusClass;
  }

  public String getCategory() {
    return mCategory;
  }

  public void setCategory(String category) {
    mCategory = category;
  }

  public String getCustomer() {
    return mCustomer;
  }

  public void setCustomer(String customer) {
    mCustomer = customer;
  }

  public String getSubmittedByUsername() {
    return mSubmittedByUsername;
  }

  public void setSubmittedByUsername(String submittedByUsername) {
    mSubmittedByUsername = submittedByUsername;
  }

  public String getSubmittedByFullname() {
    return mSubmittedByFullname;
  }

  public void setSubmittedByFullname(String submittedByFullname) {
    mSubmittedByFullname = submittedByFullname;
  }

  public Date getSubmittedDate() {
    return mSubmittedDate;
  }

  public void setSubmittedDate(Date submittedDate) {
    mSubmittedDate = submittedDate;
  }

  public Date getCloseDate() {
    return mCloseDate;
  }

  public void setCloseDate(Date closeDate) {
    mCloseDate = closeDate;
  }

  public String getAssignedToUsername() {
    return mAssignedToUsername;
  }

  public void setAssignedToUsername(String assignedToUsername) {
    mAssignedToUsername = assignedToUsername;
  }

  public String getAssignedToFullname() {
    return mAssignedToFullname;
  }

  public void setAssignedToFullname(String assignedToFullname) {
    mAssignedToFullname = assignedToFullname;
  }

  public Date getLastModifiedDate() {
    return mLastModifiedDate;
  }

  public void setLastModifiedDate(Date lastModifiedDate) {
    mLastModifiedDate = lastModifiedDate;
  }

  public int getEstimatedEffort() {
    return mEstimatedEffort;
  }

  public void setEstimatedEffort(int estimatedEffort) {
    mEstimatedEffort = estimatedEffort;
  }

  public int getActualEffort() {
    return mActualEffort;
  }

  public void setActualEffort(int actualEffort) {
    mActualEffort = actualEffort;
  }

  public int getRemainingEffort() {
    return mRemainingEffort;
  }

  public void setRemainingEffort(int remainingEffort) {
    mRemainingEffort = remainingEffort;
  }

  public int getVersion() {
    return mVersion;
  }

  public void setVersion(int version) {
    mVersion = version;
  }

  /**
   * Named getAutosumming rather than isAutosumming; bean introspection accepts either prefix for a
   * boolean, so the SOAP property is autosumming.
   */
  public boolean getAutosumming() {
    return mAutosumming;
  }

  public void setAutosumming(boolean autosumming) {
    mAutosumming = autosumming;
  }

  public int getPoints() {
    return mPoints;
  }

  public void setPoints(int points) {
    mPoints = points;
  }
}
