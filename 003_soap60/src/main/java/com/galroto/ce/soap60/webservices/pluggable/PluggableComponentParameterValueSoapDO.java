/*
 * Bean for a single choice that a configuration parameter offers, with an id, a display name and
 * the stored value. It is reached through the options array of PluggableComponentParameterSoapDO,
 * whose registerTypeMappings calls the one here.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A value a user may choose for a configuration parameter.
 */
public class PluggableComponentParameterValueSoapDO implements Serializable {
  private String mId;
  private String mName;
  private String mValue;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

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
   * Registers only this class under its SfQName QName, since it has no nested bean types.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = PluggableComponentParameterValueSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
