/*
 * Holds one folder of a list as a JavaBean for Apache Axis: its id, its project and parent folder
 * ids, path, title and description, and who created and last changed it and when. All the ids and
 * the path are plain strings. registerTypeMappings binds the class to its qualified name on a
 * Call.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One folder in a folder list.
 */
public class FolderSoapRow implements Serializable {

  /**
   * The row carries its own id field directly and does not extend ObjectSoapDO.
   */
  private String mId;
  private String mProjectId;
  private String mParentFolderId;
  /**
   * Path text as given; nothing here parses or checks it, unlike the FolderPath conversion done
   * for FolderSoapDO.
   */
  private String mPath;
  private String mTitle;
  private String mDescription;
  private String mCreatedBy;
  /**
   * Stored by reference, as is the last modified date; later changes to a Date that was passed in
   * show in this row.
   */
  private Date mCreatedOn;
  private String mLastModifiedBy;
  private Date mLastModifiedOn;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public String getProjectId() {
    return mProjectId;
  }

  public void setProjectId(String projectId) {
    mProjectId = projectId;
  }

  public String getParentFolderId() {
    return mParentFolderId;
  }

  public void setParentFolderId(String parentFolderId) {
    mParentFolderId = parentFolderId;
  }

  public String getPath() {
    return mPath;
  }

  public void setPath(String path) {
    mPath = path;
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

  public String getCreatedBy() {
    return mCreatedBy;
  }

  public void setCreatedBy(String createdBy) {
    mCreatedBy = createdBy;
  }

  public Date getCreatedOn() {
    return mCreatedOn;
  }

  public void setCreatedOn(Date createdOn) {
    mCreatedOn = createdOn;
  }

  public String getLastModifiedBy() {
    return mLastModifiedBy;
  }

  public void setLastModifiedBy(String lastModifiedBy) {
    mLastModifiedBy = lastModifiedBy;
  }

  public Date getLastModifiedOn() {
    return mLastModifiedOn;
  }

  public void setLastModifiedOn(Date lastModifiedOn) {
    mLastModifiedOn = lastModifiedOn;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = FolderSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    // Only this class is mapped; unlike FolderSoapDO, the row has no nested bean type and no base
    // type to chain.
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
