/*
 * Holds one parameter's metadata and value, with mOptions listing the values a user may pick from.
 * The same class serves both levels: PluggableComponentDO holds an array of these for the
 * application, and PluggableComponentSnippetDO holds one for each snippet.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;

/**
 * A configuration parameter of an integrated application, or of one of its snippets, with its
 * value (defaultValue) and the values a user may choose from (options).
 */
public class PluggableComponentParameterDO implements Serializable {
  private ObjectKey mId;
  /**
   * A String, while mId is an ObjectKey. The two are set separately, and nothing here checks that
   * they agree.
   */
  private String mPlugId;
  private String mTitle;
  private String mName;
  private String mDescription;
  private String mDefaultValue;
  private String mDisplayType;
  private String mValueType;
  private String mParamType;
  /**
   * Starts at 0 if never set, and this class does not check mDefaultValue against it.
   */
  private int mMaxLength;
  /**
   * False until setEditable(true) is called.
   */
  private boolean mEditable;
  /**
   * Starts as a zero-length array, so a parameter with no choices can be looped over without a
   * null check. setOptions(null) undoes this.
   */
  private PluggableComponentParameterValueDO[] mOptions = new PluggableComponentParameterValueDO[0];

  public ObjectKey getId() {
    return mId;
  }

  public void setId(ObjectKey id) {
    mId = id;
  }

  public String getPlugId() {
    return mPlugId;
  }

  public void setPlugId(String plugId) {
    mPlugId = plugId;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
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

  public String getParamType() {
    return mParamType;
  }

  public void setParamType(String paramType) {
    mParamType = paramType;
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

  public PluggableComponentParameterValueDO[] getOptions() {
    return mOptions;
  }

  public void setOptions(PluggableComponentParameterValueDO[] options) {
    mOptions = options;
  }
}
