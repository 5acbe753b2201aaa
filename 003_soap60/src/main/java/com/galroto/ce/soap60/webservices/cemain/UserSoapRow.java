/*
 * Holds the summary of one user shown in a user listing: id, user name, full name, e-mail,
 * organization and status, all as strings. It is a plain bean for Axis's bean serializer and is
 * registered on a Call either by itself or through UserSoapList.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One user in a user list.
 */
public class UserSoapRow implements Serializable {

  /**
   * Holds the GUID string of the server's id object; it stays null when the server row had no id.
   */
  private String mId;
  /**
   * Named userName here but username in UserSoapDO, so the two types expose differently spelled
   * properties for the same value.
   */
  private String mUserName;
  private String mFullName;
  private String mEmail;
  private String mOrganization;
  private String mStatus;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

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

  public String getOrganization() {
    return mOrganization;
  }

  public void setOrganization(String organization) {
    mOrganization = organization;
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
    // Registers only this class, with no follow-on registration, since all its properties are
    // strings.
    Class myClass = UserSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
