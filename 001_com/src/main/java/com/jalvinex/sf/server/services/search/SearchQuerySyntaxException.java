/*
 * Extends SfException, not SearchException, so catching SearchException misses it; a cause may be
 * attached.
 */
package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.common.SfException;

public class SearchQuerySyntaxException extends SfException {
  public SearchQuerySyntaxException(String message) {
    super(message);
  }

  public SearchQuerySyntaxException(String message, Throwable cause) {
    super(message, cause);
  }
}
