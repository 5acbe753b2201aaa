/*
 * Builds only not-equal tests on a numeric column, comparing the column value as a long.
 */
package com.jalvinex.sf.common.filter;

import java.util.Map;

/**
 * Compares a numeric column with a number.
 */
public class NumericFilter implements Filter {
  private final String mColumn;
  private final long mValue;

  private NumericFilter(String column, long value) {
    mColumn = column;
    mValue = value;
  }

  public static Filter newNotEqualFilter(String column, long value) {
    return new NumericFilter(column, value);
  }

  public boolean matches(Map<String, ?> row) {
    Object value = row.get(mColumn);
    // A missing or non-Number value passes; a Double 5.7 turns into 5 through longValue, so it
    // fails a not-equal-5 filter.
    return !(value instanceof Number) || ((Number) value).longValue() != mValue;
  }
}
