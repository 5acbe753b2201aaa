package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A user and the ids of the roles to give or take.
 */
public class UserRolesSoapDO implements Serializable {

  private String mUserName;
  /**
   * Held by reference and may be null or empty. Nothing here checks for duplicate ids.
   */
  private String[] mRoleIds;

  public String getUserName() {
    return mUserName;
  }

  public void setUserName(String userName) {
    mUserName = userName;
  }

  public String[] getRoleIds() {
    return mRoleIds;
  }

  public void setRoleIds(String[] roleIds) {
    mRoleIds = roleIds;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = UserRolesSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    // Only the bean needs registering. The String array is handled by the default Axis array
    // support.
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
