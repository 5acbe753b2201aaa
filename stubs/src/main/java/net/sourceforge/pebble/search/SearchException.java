/*
 * Stands in for the Pebble blog engine's search exception.
 */
package net.sourceforge.pebble.search;

public class SearchException extends Exception {
  public SearchException(String message) {
    super(message);
  }
}
