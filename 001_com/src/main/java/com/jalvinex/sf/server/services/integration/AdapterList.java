/*
 * DataList of AdapterRow rows; the given list is passed to the superclass.
 */
package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class AdapterList extends DataList<AdapterRow> {

  public AdapterList(List<AdapterRow> rows) {
    super(rows);
  }
}
