/*
 * Bean describing one configuration parameter of an integrated application for SOAP. It holds the
 * parameter's identity and display text, its value in defaultValue, how it is shown and typed, a
 * length limit, whether it can be edited, and an array of values to choose from.
 * PluggableComponentSoapDO holds an array of these beans. registerTypeMappings here also registers
 * the option type so that Axis can encode the nested array.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A configuration parameter of an integrated application, with its value (defaultValue) and the
 * values to choose from (options).
 */
public class PluggableComponentParameterSoapDO implements Serializable {
  private String mId;
  private String mName;
  private String mTitle;
  private String mDescription;
  /**
   * Carries the parameter's value, as the class comment says; there is no separate field for a
   * current value.
   */
  private String mDefaultValue;
  private String mDisplayType;
  private String mValueType;
  /**
   * A primitive int, so it stays at Java's default of 0 when nothing sets it.
   */
  private int mMaxLength;
  private boolean mEditable;
  /**
   * Null until set; each element is a PluggableComponentParameterValueSoapDO.
   */
  private PluggableComponentParameterValueSoapDO[] mOptions;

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

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public String getDefaultValue() {
    return mDefaultValue;
  }

  public void setDefaultValue(String defaultValue) {
    mDefaultValue = defaultValue;
  }

  public String getDisplayType() {
    return mDisplayType;
  }

  public void setDisplayType(String displayType) {
    mDisplayType = displayType;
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

  public boolean getEditable() {
    return mEditable;
  }

  public void setEditable(boolean editable) {
    mEditable = editable;
  }

  public PluggableComponentParameterValueSoapDO[] getOptions() {
    return mOptions;
  }

  public void setOptions(PluggableComponentParameterValueSoapDO[] options) {
    mOptions = options;
  }

  public static void registerTypeMappings(Call call) {
    Class myClass = PluggableComponentParameterSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Registers the option type after this one so that the elements of mOptions can be serialized.
    PluggableComponentParameterValueSoapDO.registerTypeMappings(call);
  }
}
