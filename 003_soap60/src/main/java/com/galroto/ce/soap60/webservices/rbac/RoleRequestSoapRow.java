/*
 * Describes one role request as sent over SOAP: who created it and when, who last changed it and
 * when, the project it targets, the role, and the request status. Every value is stored as set,
 * with dates as java.util.Date, and Axis reads and writes the values through the matching getter
 * and setter pairs. registerTypeMappings binds the class to its bean serializer and deserializer
 * under the QName from SfQName. It registers nothing else, because every field is a String or a
 * Date rather than a nested bean.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A user's request to be given a role in a project.
 */
public class RoleRequestSoapRow implements Serializable {

  /**
   * Id of the request itself, separate from the project and role ids below.
   */
  private String mId;
  /**
   * The creator is held both by username and by full name; the last modifier is held the same way.
   */
  private String mCreatedByUsername;
  private String mCreatedByUserFullName;
  /**
   * Dates stay null until set, since the bean applies no default.
   */
  private Date mCreatedDate;
  private String mLastModifiedUsername;
  private String mLastModifiedUserFullName;
  private Date mLastModifiedDate;
  /**
   * The project is given by id, with mProjetPath and mProjetTitle carried beside it as descriptive
   * values that nothing here keeps in step with the id.
   */
  private String mProjectId;
  private String mProjetPath;
  private String mProjetTitle;
  /**
   * The role is given by id, with its type as a free string; nothing here checks that the two
   * agree.
   */
  private String mRoleId;
  private String mRoleType;
  /**
   * Free string; this bean accepts any value.
   */
  private String mStatus;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public String getCreatedByUsername() {
    return mCreatedByUsername;
  }

  public void setCreatedByUsername(String createdByUsername) {
    mCreatedByUsername = createdByUsername;
  }

  public String getCreatedByUserFullName() {
    return mCreatedByUserFullName;
  }

  public void setCreatedByUserFullName(String createdByUserFullName) {
    mCreatedByUserFullName = createdByUserFullName;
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

  /**
   * The bean property name comes from the accessor name, so the property is projetPath as spelled;
   * renaming the accessor changes that name.
   */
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

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = RoleRequestSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
