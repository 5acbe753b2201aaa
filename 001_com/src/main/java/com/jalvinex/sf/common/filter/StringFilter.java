package com.jalvinex.sf.common.filter;

import java.util.Map;

/**
 * Compares a column with a string.
 */
public class StringFilter implements Filter {
  private final String mColumn;
  private final String mValue;

  private StringFilter(String column, String value) {
    mColumn = column;
    mValue = value;
  }

  public static Filter newEqualsFilter(String column, String value) {
    return new StringFilter(column, value);
  }

  /**
   * @return a filter passing a row whose column equals one of the values
   */
  public static Filter newInFilter(String column, String[] values) {
    // An empty values array gives a combiner with no filters, which passes no row.
    FilterOrCombiner in = new FilterOrCombiner();
    for (int i = 0; i < values.length; i++) {
      in.add(newEqualsFilter(column, values[i]));
    }
    return in;
  }

  public boolean matches(Map<String, ?> row) {
    Object value = row.get(mColumn);
    // A null mValue matches only a missing or null column. Otherwise the column's toString is
    // compared, so Long 42 matches "42".
    return mValue == null ? value == null : value != null && mValue.equals(value.toString());
  }
}
