/*
 * Links one user group to one role within one project, each given by an id string.
 * registerTypeMappings binds the class to the Axis bean serializer and deserializer under the
 * QName that SfQName gives it.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A user group holding a role in a project.
 */
public class RoleGroupSoapRow implements Serializable {

  /**
   * The three ids are plain strings that are stored as given; this bean does not check that they
   * are set or that they refer to existing objects.
   */
  private String mRoleId;
  private String mGroupId;
  private String mProjectId;

  public String getRoleId() {
    return mRoleId;
  }

  public void setRoleId(String roleId) {
    mRoleId = roleId;
  }

  public String getGroupId() {
    return mGroupId;
  }

  public void setGroupId(String groupId) {
    mGroupId = groupId;
  }

  public String getProjectId() {
    return mProjectId;
  }

  public void setProjectId(String projectId) {
    mProjectId = projectId;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = RoleGroupSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
