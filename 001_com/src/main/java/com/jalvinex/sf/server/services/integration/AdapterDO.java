package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.types.NamedValue;

/**
 * An adapter: a kind of external system the site can talk to, with the parameters a system of
 * that kind is set up with.
 */
public class AdapterDO {
  private final String mAdapterName;
  /**
   * The field is final, but the array is held by reference. A caller can still change its elements
   * through the getter.
   */
  private final NamedValue[] mAdapterParamTypes;

  /**
   * @param adapterParamTypes parameter name to its type (see AdapterParamTypeUtil)
   */
  public AdapterDO(String adapterName, NamedValue[] adapterParamTypes) {
    mAdapterName = adapterName;
    mAdapterParamTypes = adapterParamTypes;
  }

  public String getAdapterName() {
    return mAdapterName;
  }

  public NamedValue[] getAdapterParamTypes() {
    return mAdapterParamTypes;
  }
}
