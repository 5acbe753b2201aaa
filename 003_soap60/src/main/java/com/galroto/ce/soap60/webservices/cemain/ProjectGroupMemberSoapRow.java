/*
 * Holds the user name, full name and email of one project group member as a plain bean, so Axis
 * maps each getter and setter pair to a property; the setters store their values unchanged, null
 * included.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One member of a project group.
 */
public class ProjectGroupMemberSoapRow implements Serializable {

  private String mUserName;
  private String mFullName;
  private String mEmail;

  public String getUserName() {
    return mUserName;
  }

  public void setUserName(String userName) {
    mUserName = userName;
  }

  public String getFullName() {
    return mFullName;
  }

  public void setFullName(String fullName) {
    mFullName = fullName;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = ProjectGroupMemberSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    // Only this class is registered, since its three properties are strings and need no bean
    // mapping of their own.
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
