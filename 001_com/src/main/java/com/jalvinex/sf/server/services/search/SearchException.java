/*
 * Hands its message and an optional cause straight to SfException; the other search exceptions do
 * not extend it.
 */
package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.common.SfException;

public class SearchException extends SfException {
  public SearchException(String message) {
    super(message);
  }

  public SearchException(String message, Throwable cause) {
    super(message, cause);
  }
}
