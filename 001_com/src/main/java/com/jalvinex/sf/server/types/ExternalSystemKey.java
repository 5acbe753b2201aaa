package com.jalvinex.sf.server.types;

/** Key of an external system (an integration server such as an SCM server). */
public class ExternalSystemKey extends ObjectKey {
  public ExternalSystemKey(String guid) {
    // Its public one-String constructor is what createObjectKey calls for "exsy" ids.
    super(guid);
  }
}
