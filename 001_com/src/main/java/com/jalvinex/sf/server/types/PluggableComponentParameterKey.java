package com.jalvinex.sf.server.types;

/** Key of a configuration parameter of an integrated application, "plpa1001". */
public class PluggableComponentParameterKey extends ObjectKey {
  public PluggableComponentParameterKey(String guid) {
    // createObjectKey builds this class through its public one-String constructor for "plpa" ids.
    super(guid);
  }
}
