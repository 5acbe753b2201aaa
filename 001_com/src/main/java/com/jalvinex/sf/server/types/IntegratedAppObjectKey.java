package com.jalvinex.sf.server.types;

/** Key of an object of an integrated application in a project: "glpl_&lt;link id&gt;_&lt;prefix&gt;_&lt;object id&gt;". */
public class IntegratedAppObjectKey extends ObjectKey {
  public IntegratedAppObjectKey(String guid) {
    // Its ids share the "glpl" prefix, so getObjectType reports GLOBAL_PLUG_COMPONENT.
    super(guid);
  }
}
