/*
 * Bean that carries an array of role-request rows over SOAP. registerTypeMappings maps this class
 * under its SfQName QName to the Axis bean serializer and deserializer, and then does the same for
 * the row class.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Requests of users to be given roles.
 */
public class RoleRequestSoapList implements Serializable {

  /**
   * Null until set; it is returned as the same array, not a copy.
   */
  private RoleRequestSoapRow[] mDataRows;

  public RoleRequestSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(RoleRequestSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = RoleRequestSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Registers the element type as well, so the rows inside the list can be read and written on
    // this call.
    RoleRequestSoapRow.registerTypeMappings(call);
  }
}
