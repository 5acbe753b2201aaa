package com.jalvinex.sf.common.filter;

import java.util.Date;
import java.util.Map;

/**
 * Compares a date column with a date. A row without a date in the column does not pass.
 */
public class DateFilter implements Filter {
  private final String mColumn;
  private final Date mDate;
  private final boolean mAfter;

  private DateFilter(String column, Date date, boolean after) {
    mColumn = column;
    mDate = date;
    mAfter = after;
  }

  /** Passes rows whose date is later than the given date. */
  public static Filter newAfterFilter(String column, Date date) {
    return new DateFilter(column, date, true);
  }

  /** Passes rows whose date is earlier than the given date. */
  public static Filter newBeforeFilter(String column, Date date) {
    return new DateFilter(column, date, false);
  }

  public boolean matches(Map<String, ?> row) {
    Object value = row.get(mColumn);
    // instanceof is false for null and for any non-Date value, such as a date held as text, so
    // such rows never pass.
    if (!(value instanceof Date)) {
      return false;
    }
    // Both comparisons are strict, so a row dated exactly mDate passes neither the after nor the
    // before filter.
    return mAfter ? ((Date) value).after(mDate) : ((Date) value).before(mDate);
  }
}
