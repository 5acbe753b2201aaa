/*
 * Holds an external system's editable settings as plain mutable fields and reports the integration
 * object type from getType, so shared ObjectDO code can recognise it. Subclasses such as
 * ScmSystemDO read mParameters to fill placeholders in their own templates.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.IntegrationType;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ObjectType;

/** An external system (integration server) of the site, reached through an adapter. */
public class ExternalSystemDO extends ObjectDO {
  private String mTitle;
  private String mDescription;
  private String mAdapterType;
  private String mCategory;
  /**
   * Starts as null rather than an empty array, so every reader must test for null before looping,
   * as getCheckoutString in ScmSystemDO does. The getter returns the stored array itself, so
   * writing into its elements changes this object.
   */
  private NamedValue[] mParameters;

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

  public String getAdapterType() {
    return mAdapterType;
  }

  public void setAdapterType(String adapterType) {
    mAdapterType = adapterType;
  }

  public String getCategory() {
    return mCategory;
  }

  public void setCategory(String category) {
    mCategory = category;
  }

  public NamedValue[] getParameters() {
    return mParameters;
  }

  public void setParameters(NamedValue[] parameters) {
    mParameters = parameters;
  }

  @Override
  public ObjectType getType() {
    return IntegrationType.getType();
  }
}
