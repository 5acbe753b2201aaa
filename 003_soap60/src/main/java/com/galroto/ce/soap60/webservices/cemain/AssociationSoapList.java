/*
 * Wraps an array of association rows as a JavaBean that Apache Axis can serialize and deserialize
 * over SOAP, and registers the type mappings those conversions need on a Call.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A list of associations.
 */
public class AssociationSoapList implements Serializable {

  /**
   * Null until set; the getter returns this same array, not a copy.
   */
  private AssociationSoapRow[] mDataRows;

  public AssociationSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(AssociationSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = AssociationSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Chains to the row class, so one call here covers both the list and its element type.
    AssociationSoapRow.registerTypeMappings(call);
  }
}
