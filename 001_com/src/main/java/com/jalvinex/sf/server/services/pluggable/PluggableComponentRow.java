/*
 * Carries the short form of an application for one list entry, a subset of PluggableComponentDO's
 * fields. Here mEnabled is a real boolean, as it is there.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.types.PluggableComponentKey;

/**
 * One integrated application in the site's list of them.
 */
public class PluggableComponentRow {
  /**
   * Of the same type that PluggableComponentDO.key() casts its id to, so a row's id and a loaded
   * object's key share one key type.
   */
  private PluggableComponentKey mId;
  private String mName;
  private String mDescription;
  private String mBaseurl;
  private String mPrefix;
  /**
   * False until setEnabled(true) is called.
   */
  private boolean mEnabled;

  public PluggableComponentKey getId() {
    return mId;
  }

  public void setId(PluggableComponentKey id) {
    mId = id;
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

  public String getBaseurl() {
    return mBaseurl;
  }

  public void setBaseurl(String baseurl) {
    mBaseurl = baseurl;
  }

  public String getPrefix() {
    return mPrefix;
  }

  public void setPrefix(String prefix) {
    mPrefix = prefix;
  }

  public boolean getEnabled() {
    return mEnabled;
  }

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }
}
