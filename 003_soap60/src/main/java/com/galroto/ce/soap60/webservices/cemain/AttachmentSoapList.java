/*
 * Wraps an array of attachment rows as a JavaBean that Apache Axis can send and receive over SOAP;
 * registering its type mapping also registers the row type.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A list of attachments.
 */
public class AttachmentSoapList implements Serializable {

  /**
   * Null until set; the getter returns this same array, not a copy.
   */
  private AttachmentSoapRow[] mDataRows;

  public AttachmentSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(AttachmentSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = AttachmentSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Runs after the list's own mapping, so one call prepares both the list and its element type.
    AttachmentSoapRow.registerTypeMappings(call);
  }
}
