/*
 * Flat summary of one commit for a commit list. It carries ids, project and folder path strings,
 * titles, the creator and the message, and unlike CommitSoapDO it has no file list and no parent
 * type. registerTypeMappings binds only this class under the QName from SfQName, since every field
 * is a String or a Date.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One commit in a commit list.
 */
public class CommitSoapRow implements Serializable {

  /**
   * Commit id as a string; the project has its own id in mProjectId.
   */
  private String mId;
  /**
   * Paths are given as ready-made strings; nothing here parses them or checks them against
   * mProjectId.
   */
  private String mProjectPathString;
  private String mProjectTitle;
  private String mProjectId;
  private String mFolderPathString;
  private String mTitle;
  /**
   * The creator is given twice, by the mCreatedBy value and by full name; nothing here checks that
   * the two agree.
   */
  private String mCreatedBy;
  private String mCreatedByFullname;
  /**
   * Null until set, since no default creation date is applied.
   */
  private Date mDateCreated;
  /**
   * Same kind of value as the commit message in CommitSoapDO, stored as given.
   */
  private String mCommitMessage;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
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

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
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

  public Date getDateCreated() {
    return mDateCreated;
  }

  public void setDateCreated(Date dateCreated) {
    mDateCreated = dateCreated;
  }

  public String getCommitMessage() {
    return mCommitMessage;
  }

  public void setCommitMessage(String commitMessage) {
    mCommitMessage = commitMessage;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = CommitSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
