/*
 * Stands in for the Pebble blog engine's constants: the names of the blog roles that the Acegi
 * sign-on grants.
 */
package net.sourceforge.pebble;

public final class Constants {
  public static final String BLOG_READER_ROLE = "ROLE_BLOG_READER";
  public static final String BLOG_CONTRIBUTOR_ROLE = "ROLE_BLOG_CONTRIBUTOR";
  public static final String BLOG_PUBLISHER_ROLE = "ROLE_BLOG_PUBLISHER";
  public static final String BLOG_OWNER_ROLE = "ROLE_BLOG_OWNER";

  private Constants() {
  }
}
