/*
 * Wraps an array of UserSoapRow in a serializable bean so that a whole user listing travels as one
 * SOAP value; UserSoapListMarshaler fills it.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A list of users.
 */
public class UserSoapList implements Serializable {

  private UserSoapRow[] mDataRows;

  public UserSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(UserSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    // The row type is registered after the list so that the Call can serialize the array elements,
    // not just the wrapper.
    Class myClass = UserSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    UserSoapRow.registerTypeMappings(call);
  }
}
