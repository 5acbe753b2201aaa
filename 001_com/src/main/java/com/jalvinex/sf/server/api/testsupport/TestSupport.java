package com.jalvinex.sf.server.api.testsupport;

import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Switches of the application server that only a test site turns on.
 */
public interface TestSupport {

  /**
   * A session key is needed even to read this switch.
   */
  boolean isDistortScmRequestKeysMode(UserSessionKey sessionKey);
}
