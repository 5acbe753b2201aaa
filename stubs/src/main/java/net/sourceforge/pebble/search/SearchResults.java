/*
 * Stands in for the Pebble blog engine's search results: the hits of one query.
 */
package net.sourceforge.pebble.search;

import java.util.ArrayList;
import java.util.List;

public class SearchResults {
  private final List<SearchHit> mHits = new ArrayList<SearchHit>();

  public List<SearchHit> getHits() {
    return mHits;
  }
}
