/*
 * Stands in for the Pebble blog engine's user details: a blog user, its roles and the
 * authorities granted to it. Nothing reads them back here, so none are kept.
 */
package net.sourceforge.pebble.security;

import java.util.Map;

import org.acegisecurity.GrantedAuthority;

public class PebbleUserDetails {

  public PebbleUserDetails(String username, String name, String emailAddress, String website,
      String profile, String[] roles, Map<String, String> preferences, boolean detailsUpdateable) {
  }

  public void setGrantedAuthories(GrantedAuthority[] grantedAuthorities) {
  }
}
