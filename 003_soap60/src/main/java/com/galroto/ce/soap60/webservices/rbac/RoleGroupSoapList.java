/*
 * Bean that carries an array of group-to-role rows over SOAP. Its registerTypeMappings maps this
 * class to the Axis bean serializer and deserializer under its SfQName QName, and it also maps the
 * row class so that one call covers the nested elements.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * User groups and the roles they hold.
 */
public class RoleGroupSoapList implements Serializable {

  /**
   * Holds whatever array was set, including null or empty; nothing here checks for duplicates.
   */
  private RoleGroupSoapRow[] mDataRows;

  public RoleGroupSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(RoleGroupSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = RoleGroupSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Without this the rows inside the array would have no registered mapping on this call.
    RoleGroupSoapRow.registerTypeMappings(call);
  }
}
