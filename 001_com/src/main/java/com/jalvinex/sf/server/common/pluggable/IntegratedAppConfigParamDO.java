/*
 * JavaBean for one configuration parameter exchanged with an integrated application over Axis
 * SOAP. It has the same descriptive properties as a stored parameter, except for the id, the
 * owning component and the editable flag. registerTypeMappings adds its bean serializer and
 * deserializer to a Call, and IntegratedAppConfig's registration calls it for the nested array.
 */
package com.jalvinex.sf.server.common.pluggable;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A configuration parameter sent to or returned by an integrated application over SOAP.
 */
public class IntegratedAppConfigParamDO implements Serializable {
  /**
   * Namespace "qConfigParamDO", with the class's full name as the local part, in the order the
   * QName constructor takes them.
   */
  public static final QName QNAME =
      new QName("qConfigParamDO", "com.jalvinex.sf.server.common.pluggable.IntegratedAppConfigParamDO");

  private String mName;
  private String mDefaultValue;
  private String mDescription;
  private String mDisplayType;
  private String mTitle;
  private String mValueType;
  /**
   * Reads as zero until it is set, like any unset int field.
   */
  private int mMaxLength;

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getDefaultValue() {
    return mDefaultValue;
  }

  public void setDefaultValue(String defaultValue) {
    mDefaultValue = defaultValue;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public String getDisplayType() {
    return mDisplayType;
  }

  public void setDisplayType(String displayType) {
    mDisplayType = displayType;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getValueType() {
    return mValueType;
  }

  public void setValueType(String valueType) {
    mValueType = valueType;
  }

  public int getMaxLength() {
    return mMaxLength;
  }

  public void setMaxLength(int maxLength) {
    mMaxLength = maxLength;
  }

  /**
   * Registers the bean mapping of this class on a call.
   *
   * @param call the call that sends or receives the bean
   */
  public static void registerTypeMappings(Call call) {
    Class<?> cls = IntegratedAppConfigParamDO.class;
    // The serializer and the deserializer use the same QName, so both directions of a call agree
    // on the element type.
    call.registerTypeMapping(cls, QNAME, new BeanSerializerFactory(cls, QNAME), new BeanDeserializerFactory(cls, QNAME));
  }
}
