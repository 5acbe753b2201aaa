/*
 * Stands in for the Pebble blog engine's search hit: an entry that matched a query.
 */
package net.sourceforge.pebble.search;

import java.util.Date;

import net.sourceforge.pebble.domain.Blog;

public class SearchHit {
  private final Blog mBlog;
  private final Date mDate;
  private final String mTitle;
  private final float mScore;

  public SearchHit(Blog blog, Date date, String title, float score) {
    mBlog = blog;
    mDate = date;
    mTitle = title;
    mScore = score;
  }

  public Blog getBlog() {
    return mBlog;
  }

  public Date getDate() {
    return mDate;
  }

  public String getTitle() {
    return mTitle;
  }

  public float getScore() {
    return mScore;
  }
}
