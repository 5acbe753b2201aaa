package com.galroto.ce.soap60.types;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Name/value pairs as two parallel string arrays: index i of both arrays is one pair.
 */
public class SoapNamedValues implements Serializable {

  private String[] mNames;

  private String[] mValues;

  public String[] getNames() {
    return mNames;
  }

  public void setNames(String[] names) {
    mNames = names;
  }

  public String[] getValues() {
    return mValues;
  }

  public void setValues(String[] values) {
    mValues = values;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    // The bean is serialized under the QName SfQName gives this class. ClientSoapStub calls this
    // method by reflection for each operation that takes or returns this type, so it must stay
    // public, static and take one Call.
    Class myClass = SoapNamedValues.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
