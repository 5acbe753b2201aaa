/*
 * Stands in for the Pebble blog engine's search index: looks the words of a query up in the
 * titles and bodies of a blog's entries.
 */
package net.sourceforge.pebble.index;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import net.sourceforge.pebble.domain.Blog;
import net.sourceforge.pebble.search.SearchException;
import net.sourceforge.pebble.search.SearchHit;
import net.sourceforge.pebble.search.SearchResults;

public class SearchIndex {
  private final Blog mBlog;

  public SearchIndex(Blog blog) {
    mBlog = blog;
  }

  /**
   * Returns a hit for each entry holding every word of the query (case ignored), scored by
   * the number of times the words occur in it.
   */
  public SearchResults search(String query) throws SearchException {
    if (query == null || query.trim().length() == 0) {
      throw new SearchException("empty query");
    }
    String[] words = query.trim().toLowerCase(Locale.ENGLISH).split("\\s+");
    SearchResults results = new SearchResults();
    for (File file : mBlog.entryFiles()) {
      Properties entry;
      try {
        entry = Blog.readEntry(file);
      } catch (IOException e) {
        throw new SearchException("cannot read " + file);
      }
      String title = entry.getProperty("title", "");
      String text = (title + " " + entry.getProperty("body", "")).toLowerCase(Locale.ENGLISH);
      int score = 0;
      for (String word : words) {
        int count = 0;
        // Words match as plain substrings here, unlike Pebble, which searches a Lucene index.
        for (int at = text.indexOf(word); at >= 0; at = text.indexOf(word, at + word.length())) {
          count++;
        }
        if (count == 0) {
          score = 0;
          break;
        }
        score += count;
      }
      if (score > 0) {
        String id = Blog.entryId(file.getName());
        results.getHits().add(new SearchHit(mBlog, new Date(Long.parseLong(id)), title, score));
      }
    }
    return results;
  }
}
