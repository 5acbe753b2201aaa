package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.types.GuidKey;

/**
 * A snippet of an integrated application: an action of another application it plugs into, with
 * the snippet's own configuration parameters.
 */
public class PluggableComponentSnippetDO {
  private GuidKey mId;
  /**
   * Names the application whose action the snippet plugs into, not the snippet's own application.
   */
  private String mAppName;
  private String mAction;
  /**
   * Starts empty. Each element has the same form as the application's own parameters.
   */
  private PluggableComponentParameterDO[] mConfigParams = new PluggableComponentParameterDO[0];

  public GuidKey getId() {
    return mId;
  }

  public void setId(GuidKey id) {
    mId = id;
  }

  public String getAppName() {
    return mAppName;
  }

  public void setAppName(String appName) {
    mAppName = appName;
  }

  public String getAction() {
    return mAction;
  }

  public void setAction(String action) {
    mAction = action;
  }

  public PluggableComponentParameterDO[] getConfigParams() {
    return mConfigParams;
  }

  public void setConfigParams(PluggableComponentParameterDO[] configParams) {
    mConfigParams = configParams;
  }
}
