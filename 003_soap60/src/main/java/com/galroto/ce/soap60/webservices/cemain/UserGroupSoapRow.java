/*
 * Holds the id, full name and description of one user group as a bean Axis serializes through its
 * three getter and setter pairs; each setter stores its value as given, null included.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One user group in a user group list.
 */
public class UserGroupSoapRow implements Serializable {

  /**
   * Stays null when the source group has no id, because UserGroupSoapRowMarshaler sets it only
   * from a non-null id.
   */
  private String mId;
  private String mFullName;
  private String mDescription;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public String getFullName() {
    return mFullName;
  }

  public void setFullName(String fullName) {
    mFullName = fullName;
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
    Class myClass = UserGroupSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    // Only this class is registered, as its properties are plain strings.
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
