package com.jalvinex.sf.common.filter;

import java.util.Map;

/**
 * A condition on the columns of a list row.
 */
public interface Filter {
  /**
   * @param row the row's values by column name
   * @return true if the row passes this filter
   */
  boolean matches(Map<String, ?> row);
}
