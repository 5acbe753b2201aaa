/*
 * Wraps repository rows in the shared DataList container, handing the list to its constructor.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class RepositoryList extends DataList<RepositoryRow> {

  public RepositoryList(List<RepositoryRow> rows) {
    super(rows);
  }
}
