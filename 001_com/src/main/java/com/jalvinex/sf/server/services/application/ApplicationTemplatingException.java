/*
 * An SfException subtype for templating failures, taking a message and optionally the underlying
 * cause.
 */
package com.jalvinex.sf.server.services.application;

import com.jalvinex.sf.common.SfException;

public class ApplicationTemplatingException extends SfException {
  public ApplicationTemplatingException(String message) {
    super(message);
  }

  public ApplicationTemplatingException(String message, Throwable cause) {
    super(message, cause);
  }
}
