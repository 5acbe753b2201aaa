/*
 * Passes commit rows straight to DataList and adds nothing. CommitListFilter names the columns its
 * filters test.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class CommitList extends DataList<CommitRow> {

  public CommitList(List<CommitRow> rows) {
    super(rows);
  }
}
