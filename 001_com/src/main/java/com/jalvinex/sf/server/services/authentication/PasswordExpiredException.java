/*
 * A UserLoginException subtype, so handlers catching UserLoginException also receive
 * expired-password failures.
 */
package com.jalvinex.sf.server.services.authentication;

public class PasswordExpiredException extends UserLoginException {
  public PasswordExpiredException(String message) {
    super(message);
  }

  public PasswordExpiredException(String message, Throwable cause) {
    super(message, cause);
  }
}
