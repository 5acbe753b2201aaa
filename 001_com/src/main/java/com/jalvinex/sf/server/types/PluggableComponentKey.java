package com.jalvinex.sf.server.types;

/** Key of an integrated application (pluggable component), "plug1001". */
public class PluggableComponentKey extends ObjectKey {
  public PluggableComponentKey(String guid) {
    // createObjectKey builds this class through its public one-String constructor for "plug" ids.
    super(guid);
  }
}
