/*
 * Stands in for the Pebble blog engine's day: the ids of the entries a blog published that day.
 */
package net.sourceforge.pebble.domain;

import java.util.List;

public class Day {
  private final List<String> mBlogEntries;

  Day(List<String> blogEntries) {
    mBlogEntries = blogEntries;
  }

  public List<String> getBlogEntries() {
    return mBlogEntries;
  }
}
