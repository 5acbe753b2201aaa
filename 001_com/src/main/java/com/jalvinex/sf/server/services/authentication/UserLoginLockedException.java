/*
 * A UserLoginException subtype, caught by any handler for UserLoginException along with the other
 * login failures.
 */
package com.jalvinex.sf.server.services.authentication;

public class UserLoginLockedException extends UserLoginException {
  public UserLoginLockedException(String message) {
    super(message);
  }

  public UserLoginLockedException(String message, Throwable cause) {
    super(message, cause);
  }
}
