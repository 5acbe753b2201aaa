/*
 * Flat row for one role in a role list. It has the same role details as RoleSoapDO plus its own
 * id, but it has no status and does not extend ObjectSoapDO. registerTypeMappings binds only this
 * class, under the QName from SfQName, because none of its fields is a nested bean.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One role in a role list.
 */
public class RoleSoapRow implements Serializable {

  /**
   * Role id as a string; it is declared here because this row has no parent type to provide one.
   */
  private String mId;
  private String mCreatedInProjectId;
  private String mTitle;
  private String mDescription;
  private String mRoleType;
  /**
   * Primitive flags cannot be null, so an unset flag reads as false after deserialization and a
   * client cannot tell it apart from an explicit false.
   */
  private boolean mPreventInheritance;
  private boolean mRequestable;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public String getCreatedInProjectId() {
    return mCreatedInProjectId;
  }

  public void setCreatedInProjectId(String createdInProjectId) {
    mCreatedInProjectId = createdInProjectId;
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

  public String getRoleType() {
    return mRoleType;
  }

  public void setRoleType(String roleType) {
    mRoleType = roleType;
  }

  public boolean getPreventInheritance() {
    return mPreventInheritance;
  }

  public void setPreventInheritance(boolean preventInheritance) {
    mPreventInheritance = preventInheritance;
  }

  public boolean getRequestable() {
    return mRequestable;
  }

  public void setRequestable(boolean requestable) {
    mRequestable = requestable;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = RoleSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
