package com.jalvinex.sf.server.types;

/** Key of an integrated application's object as the whole site names it: "glpl_&lt;link id&gt;_&lt;prefix&gt;_&lt;object id&gt;_&lt;title&gt;". */
public class GlobalPlugComponentKey extends ObjectKey {
  /**
   * prefixOf stops at the "_", so these ids give the prefix "glpl".
   */
  public GlobalPlugComponentKey(String guid) {
    super(guid);
  }
}
