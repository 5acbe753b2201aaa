/*
 * Adds folder fields (project id, parent folder id, path, title and description) to the object
 * fields inherited from ObjectSoapDO. All of them are plain strings that Apache Axis maps through
 * the getters and setters. registerTypeMappings binds this class and then the ObjectSoapDO class
 * on a Call.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for a folder; the base of the folder kinds of each application.
 */
public class FolderSoapDO extends ObjectSoapDO implements Serializable {

  /**
   * The ids and the path are kept as strings here; FolderSoapDOMarshaler turns them into key and
   * path types and back.
   */
  private String mProjectId;
  private String mParentFolderId;
  private String mPath;
  private String mTitle;
  private String mDescription;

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

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = FolderSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Chained after this class's own mapping, so a caller that registers a folder type also
    // prepares the base ObjectSoapDO type.
    ObjectSoapDO.registerTypeMappings(call);
  }
}
