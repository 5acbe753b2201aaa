/*
 * Stands in for the Pebble blog engine's blog service exception.
 */
package net.sourceforge.pebble.domain;

public class BlogServiceException extends Exception {
  public BlogServiceException(String message, Throwable cause) {
    super(message, cause);
  }
}
