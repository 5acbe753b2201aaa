/*
 * Joins filters by logical OR, asking them in the order added and stopping at the first one that
 * passes.
 */
package com.jalvinex.sf.common.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Passes a row that passes any of its filters.
 */
public class FilterOrCombiner implements Filter {
  private final List<Filter> mFilters = new ArrayList<Filter>();

  public void add(Filter filter) {
    mFilters.add(filter);
  }

  public boolean matches(Map<String, ?> row) {
    for (Filter filter : mFilters) {
      if (filter.matches(row)) {
        return true;
      }
    }
    // An empty combiner passes no row, so StringFilter.newInFilter given no values matches
    // nothing.
    return false;
  }
}
