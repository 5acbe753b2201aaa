/*
 * Stands in for the Pebble blog engine's blog entry: its publication date and title.
 */
package net.sourceforge.pebble.domain;

import java.util.Date;

public class BlogEntry {
  private final Date mDate;
  private final String mTitle;

  public BlogEntry(Date date, String title) {
    mDate = date;
    mTitle = title;
  }

  public Date getDate() {
    return mDate;
  }

  public String getTitle() {
    return mTitle;
  }
}
