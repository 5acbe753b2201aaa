package com.jalvinex.sf.server.types;

/** Key of a selectable value (option) of an integrated application's configuration parameter. */
public class PluggableComponentParameterValueKey extends ObjectKey {
  public PluggableComponentParameterValueKey(String guid) {
    // Equal only to keys of this same class holding the same id.
    super(guid);
  }
}
