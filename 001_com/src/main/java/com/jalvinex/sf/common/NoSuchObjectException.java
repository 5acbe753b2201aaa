/*
 * Checked SfException subclass carrying a message and an optional cause, or a message built from
 * an object key.
 */
package com.jalvinex.sf.common;

import com.jalvinex.sf.server.types.ObjectKey;

public class NoSuchObjectException extends SfException {
  public NoSuchObjectException(String message) {
    super(message);
  }

  public NoSuchObjectException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * The message becomes "No such object: " followed by the key's toString form.
   */
  public NoSuchObjectException(ObjectKey key) {
    super("No such object: " + key);
  }
}
