package com.galroto.ce.soap60.webservices.tracker;

import java.io.Serializable;

/**
 * The fields and separators of a tracker, in layout order.
 */
public class OrderedTrackerFieldSoapList implements Serializable {

  /**
   * The array is kept as given, neither copied nor sorted, so its order is the layout order.
   */
  private OrderedTrackerFieldSoapRow[] mDataRows;

  public OrderedTrackerFieldSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(OrderedTrackerFieldSoapRow[] dataRows) {
    mDataRows = dataRows;
  }
}
