/*
 * Describes one project in a list with its id, path, title, description, creation date, parent
 * project id, hierarchy path and locked flag, as a bean Axis serializes through each getter and
 * setter pair. Only title and description go through SoapSafeString.makeSafe; the rest are stored
 * as given.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.SoapSafeString;

import java.io.Serializable;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One project in a project list.
 */
public class ProjectSoapRow implements Serializable {

  private String mId;
  private String mPath;
  private String mTitle;
  private String mDescription;
  private Date mDateCreated;
  private String mParentProjectId;
  private String mHierarchyPath;
  /**
   * A primitive, so a new row reads false until setLocked is called, and it can never hold null.
   */
  private boolean mLocked;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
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
    mTitle = SoapSafeString.makeSafe(title);
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = SoapSafeString.makeSafe(description);
  }

  public Date getDateCreated() {
    return mDateCreated;
  }

  public void setDateCreated(Date dateCreated) {
    // The Date is kept by reference, so changing it after this call changes the row.
    mDateCreated = dateCreated;
  }

  public String getParentProjectId() {
    return mParentProjectId;
  }

  public void setParentProjectId(String parentProjectId) {
    mParentProjectId = parentProjectId;
  }

  public String getHierarchyPath() {
    return mHierarchyPath;
  }

  public void setHierarchyPath(String hierarchyPath) {
    mHierarchyPath = hierarchyPath;
  }

  /**
   * Named get rather than is; the JavaBeans introspector accepts either form for a boolean
   * property, so Axis still pairs it with setLocked.
   */
  public boolean getLocked() {
    return mLocked;
  }

  public void setLocked(boolean locked) {
    mLocked = locked;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = ProjectSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
