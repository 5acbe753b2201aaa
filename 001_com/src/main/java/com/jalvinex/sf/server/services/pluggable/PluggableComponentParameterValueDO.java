package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.types.PluggableComponentParameterValueKey;

/**
 * A value a user may choose for a configuration parameter: its name as shown, and the value.
 */
public class PluggableComponentParameterValueDO {
  private PluggableComponentParameterValueKey mId;
  /**
   * The label shown for the option; mValue holds the value itself.
   */
  private String mName;
  private String mValue;

  public PluggableComponentParameterValueKey getId() {
    return mId;
  }

  public void setId(PluggableComponentParameterValueKey id) {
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
}
