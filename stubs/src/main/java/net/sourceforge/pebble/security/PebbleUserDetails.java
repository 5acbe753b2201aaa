/*
 * Stands in for the Pebble blog engine's user details: a blog user, its roles and the
 * authorities granted to it.
 */
package net.sourceforge.pebble.security;

import java.util.Map;

import org.acegisecurity.GrantedAuthority;

public class PebbleUserDetails {
  private final String mUsername;
  private final String mName;
  private final String mEmailAddress;
  private final String mWebsite;
  private final String mProfile;
  private final String[] mRoles;
  private final Map<String, String> mPreferences;
  private final boolean mDetailsUpdateable;
  private GrantedAuthority[] mGrantedAuthorities;

  public PebbleUserDetails(String username, String name, String emailAddress, String website,
      String profile, String[] roles, Map<String, String> preferences, boolean detailsUpdateable) {
    mUsername = username;
    mName = name;
    mEmailAddress = emailAddress;
    mWebsite = website;
    mProfile = profile;
    mRoles = roles;
    mPreferences = preferences;
    mDetailsUpdateable = detailsUpdateable;
  }

  public void setGrantedAuthories(GrantedAuthority[] grantedAuthorities) {
    mGrantedAuthorities = grantedAuthorities;
  }
}
