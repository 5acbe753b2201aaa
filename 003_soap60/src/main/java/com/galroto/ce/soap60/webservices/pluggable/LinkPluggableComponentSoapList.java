/*
 * Wraps the rows of integrated applications linked to a project in one SOAP bean.
 * registerTypeMappings registers this class with an Axis Call and then its row type.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * The integrated applications enabled in a project.
 */
public class LinkPluggableComponentSoapList implements Serializable {
  private LinkPluggableComponentSoapRow[] mDataRows;

  public LinkPluggableComponentSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(LinkPluggableComponentSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Registers bean serializer and deserializer factories under the QName that SfQName gives this
   * class. The row type is registered next so the elements of the array can be encoded too.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = LinkPluggableComponentSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    LinkPluggableComponentSoapRow.registerTypeMappings(call);
  }
}
