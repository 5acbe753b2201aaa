/*
 * Checked SfException subclass; its constructors pass a message, and a cause when one is given, to
 * SfException.
 */
package com.jalvinex.sf.common.access;

import com.jalvinex.sf.common.SfException;

/** No operation cluster has the given name. */
public class NoSuchOperationClusterException extends SfException {
  public NoSuchOperationClusterException(String message) {
    super(message);
  }

  /**
   * Keeps the underlying failure so it reaches the log along with this exception.
   */
  public NoSuchOperationClusterException(String message, Throwable cause) {
    super(message, cause);
  }
}
