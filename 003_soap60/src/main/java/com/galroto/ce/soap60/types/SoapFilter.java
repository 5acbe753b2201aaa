package com.galroto.ce.soap60.types;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One filter condition sent by a SOAP client: the name of the filtered column and the wanted value.
 */
public class SoapFilter implements Serializable {

  private String mName;

  private String mValue;

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getValue() {
    return mValue;
  }

  public void setValue(String value) {
    mValue = value;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    // The bean is serialized under the QName SfQName gives this class. ClientSoapStub calls this
    // method by reflection for each operation that takes or returns SoapFilter, so it must stay
    // public, static and take one Call.
    Class myClass = SoapFilter.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
