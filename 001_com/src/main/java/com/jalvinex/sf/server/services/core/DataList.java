package com.jalvinex.sf.server.services.core;

import java.util.Iterator;
import java.util.List;

/** Base of the server's result lists: a list of rows in a fixed order. */
public class DataList<R> implements Iterable<R> {
  private final List<R> mRows;

  public DataList(List<R> rows) {
    // Kept by reference, not copied: later changes to the list show in iteration and size.
    mRows = rows;
  }

  @Override
  public Iterator<R> iterator() {
    return mRows.iterator();
  }

  public int size() {
    return mRows.size();
  }
}
