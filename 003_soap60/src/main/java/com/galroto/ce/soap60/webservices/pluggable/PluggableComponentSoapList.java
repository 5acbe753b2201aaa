/*
 * Bean wrapping the array of PluggableComponentSoapRow that describes the site's integrated
 * applications in a list response; PluggableComponentSoapListMarshaler fills it.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * The site's integrated applications.
 */
public class PluggableComponentSoapList implements Serializable {
  private PluggableComponentSoapRow[] mDataRows;

  public PluggableComponentSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(PluggableComponentSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Also registers the row type, because the elements of the array need their own bean mapping to
   * be encoded.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = PluggableComponentSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    PluggableComponentSoapRow.registerTypeMappings(call);
  }
}
