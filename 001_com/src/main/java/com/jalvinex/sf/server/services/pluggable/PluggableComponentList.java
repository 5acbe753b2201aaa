/*
 * Takes its row type as a parameter, so each caller picks the row class. It adds nothing to
 * DataList.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

/** The site's integrated applications. */
public class PluggableComponentList<R> extends DataList<R> {
  public PluggableComponentList(List<R> rows) {
    super(rows);
  }
}
