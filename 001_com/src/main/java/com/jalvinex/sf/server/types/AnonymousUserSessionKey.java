package com.jalvinex.sf.server.types;

/**
 * The one session key that all anonymous users share. Being of its own class, it never equals a
 * UserSessionKey built from a client's session id.
 */
public class AnonymousUserSessionKey extends UserSessionKey {
  public static final UserSessionKey KEY = new AnonymousUserSessionKey();

  /**
   * Private, so KEY is the only instance this class ever makes.
   */
  private AnonymousUserSessionKey() {
    super("anonymous");
  }
}
