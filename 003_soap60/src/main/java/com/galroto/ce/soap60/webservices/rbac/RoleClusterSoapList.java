/*
 * Carries the operation-cluster rows of a role over SOAP as one array-holding bean.
 * registerTypeMappings binds this class to the Axis bean serializer and deserializer under the
 * QName that SfQName gives it, then registers the row type.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * The operation clusters of a role.
 */
public class RoleClusterSoapList implements Serializable {

  /**
   * Null until set; the getter returns the stored array itself, so changes made to it by callers
   * show through.
   */
  private RoleClusterSoapRow[] mDataRows;

  public RoleClusterSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(RoleClusterSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = RoleClusterSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Registering the row type on the same call lets the array elements be (de)serialized too.
    RoleClusterSoapRow.registerTypeMappings(call);
  }
}
