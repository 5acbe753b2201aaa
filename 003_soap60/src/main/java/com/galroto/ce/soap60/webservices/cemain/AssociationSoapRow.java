/*
 * Carries one link between an origin object and a target object, each given by id, title and
 * version, plus the creator, a description and two timestamps. It is a JavaBean that Apache Axis
 * maps field by field through its getters and setters. registerTypeMappings binds the class to its
 * qualified name on a Call, with bean serializer and deserializer factories.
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
 * One association between two objects.
 */
public class AssociationSoapRow implements Serializable {

  private String mCreatedBy;
  private String mCreatorFullName;
  /**
   * Stored by reference, like the last modified date; if a caller later changes the Date it passed
   * in, this row changes too.
   */
  private Date mDateCreated;
  private String mDescription;
  private String mOriginId;
  private String mOriginTitle;
  /**
   * A primitive int, so an unset version reads as 0 rather than null and cannot mark that no
   * version was given.
   */
  private int mOriginVersion;
  private String mTargetId;
  private String mTargetTitle;
  /**
   * Like the origin version, this reads as 0 when never set.
   */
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

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public String getOriginId() {
    return mOriginId;
  }

  public void setOriginId(String originId) {
    mOriginId = originId;
  }

  public String getOriginTitle() {
    return mOriginTitle;
  }

  public void setOriginTitle(String originTitle) {
    mOriginTitle = originTitle;
  }

  public int getOriginVersion() {
    return mOriginVersion;
  }

  public void setOriginVersion(int originVersion) {
    mOriginVersion = originVersion;
  }

  public String getTargetId() {
    return mTargetId;
  }

  public void setTargetId(String targetId) {
    mTargetId = targetId;
  }

  public String getTargetTitle() {
    return mTargetTitle;
  }

  public void setTargetTitle(String targetTitle) {
    mTargetTitle = targetTitle;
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

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = AssociationSoapRow.class;
    // The same class and qualified name go to both factories, so outgoing and incoming XML for
    // this type share one name; the row holds no nested bean type, so nothing else is chained.
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
