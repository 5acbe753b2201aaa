/*
 * A UserLoginException subtype; catching UserLoginException also catches this EULA-related login
 * failure.
 */
package com.jalvinex.sf.server.services.authentication;

public class UserEulaLoginException extends UserLoginException {
  public UserEulaLoginException(String message) {
    super(message);
  }

  public UserEulaLoginException(String message, Throwable cause) {
    super(message, cause);
  }
}
