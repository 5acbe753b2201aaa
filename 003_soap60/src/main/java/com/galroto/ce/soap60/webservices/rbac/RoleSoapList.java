/*
 * Bean that wraps an array of role rows for SOAP transport. registerTypeMappings maps this class
 * under its SfQName QName to the Axis bean serializer and deserializer, then maps the row class
 * too.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A list of roles.
 */
public class RoleSoapList implements Serializable {

  /**
   * May be null or empty; the getter hands back the stored array as is.
   */
  private RoleSoapRow[] mDataRows;

  public RoleSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(RoleSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = RoleSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Maps the row class as well, so the array elements can be (de)serialized.
    RoleSoapRow.registerTypeMappings(call);
  }
}
