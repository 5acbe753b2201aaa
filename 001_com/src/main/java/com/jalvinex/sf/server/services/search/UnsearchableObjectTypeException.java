/*
 * Also a direct SfException subclass, separate from SearchException; one constructor takes only a
 * message, the other adds a cause.
 */
package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.common.SfException;

public class UnsearchableObjectTypeException extends SfException {
  public UnsearchableObjectTypeException(String message) {
    super(message);
  }

  public UnsearchableObjectTypeException(String message, Throwable cause) {
    super(message, cause);
  }
}
