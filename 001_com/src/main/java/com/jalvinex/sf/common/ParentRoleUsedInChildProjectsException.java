/*
 * Checked SfException subclass made from a message, with or without a wrapped cause.
 */
package com.jalvinex.sf.common;

public class ParentRoleUsedInChildProjectsException extends SfException {
  public ParentRoleUsedInChildProjectsException(String message) {
    super(message);
  }

  public ParentRoleUsedInChildProjectsException(String message, Throwable cause) {
    super(message, cause);
  }
}
