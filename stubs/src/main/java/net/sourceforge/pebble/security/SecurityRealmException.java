/*
 * Stands in for the Pebble blog engine's security realm exception.
 */
package net.sourceforge.pebble.security;

public class SecurityRealmException extends Exception {
  public SecurityRealmException(Throwable cause) {
    super(cause);
  }
}
