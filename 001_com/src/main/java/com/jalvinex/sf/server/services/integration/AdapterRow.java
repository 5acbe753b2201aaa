package com.jalvinex.sf.server.services.integration;

/** One adapter in an adapter list. */
public class AdapterRow {
  /**
   * Only the name is kept. The parameter types are carried by AdapterDO alone.
   */
  private final String mAdapterName;

  public AdapterRow(String adapterName) {
    mAdapterName = adapterName;
  }

  public String getAdapterName() {
    return mAdapterName;
  }
}
