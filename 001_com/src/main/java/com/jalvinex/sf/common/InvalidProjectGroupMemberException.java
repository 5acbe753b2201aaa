/*
 * Checked platform exception; each constructor passes the message, and the cause where one is
 * given, up to SfException.
 */
package com.jalvinex.sf.common;

public class InvalidProjectGroupMemberException extends SfException {
  public InvalidProjectGroupMemberException(String message) {
    super(message);
  }

  public InvalidProjectGroupMemberException(String message, Throwable cause) {
    super(message, cause);
  }
}
