/*
 * Carries a role over SOAP, adding the role details to the fields inherited from ObjectSoapDO.
 * registerTypeMappings registers this class with the Axis bean serializer and deserializer under
 * the QName from SfQName, then calls the parent's registration. One call therefore covers the
 * inherited type as well.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A role: its kind (roleType "Project", "Global" or "Site"), the project it was created in (for project roles), and whether projects below inherit it and members may request it.
 */
public class RoleSoapDO extends ObjectSoapDO {

  /**
   * Stored as given, even for role types other than project roles; nothing here ties it to
   * mRoleType.
   */
  private String mCreatedInProjectId;
  private String mTitle;
  private String mDescription;
  /**
   * Free string; the setter accepts any value, not just the kinds named in the class comment.
   */
  private String mRoleType;
  /**
   * Primitive booleans default to false. A role whose flags are never set therefore does not block
   * inheritance and cannot be requested.
   */
  private boolean mPreventInheritance;
  private boolean mRequestable;
  /**
   * Free string, present here but not on RoleSoapRow.
   */
  private String mStatus;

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
    Class myClass = RoleSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Adds the mapping for the parent type ObjectSoapDO on the same call.
    ObjectSoapDO.registerTypeMappings(call);
  }
}
