package com.jalvinex.sf.server.types;

/**
 * The session key with which the platform acts on its own behalf. Being of its own class, it
 * never equals a UserSessionKey built from a client's session id.
 */
public class SystemUserSessionKey extends UserSessionKey {
  public static final UserSessionKey KEY = new SystemUserSessionKey();

  /**
   * Private, so KEY is the only instance this class creates.
   */
  private SystemUserSessionKey() {
    super("system");
  }
}
