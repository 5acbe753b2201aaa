/*
 * Wraps a list of replicable SCM external system rows in the shared DataList container.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class ReplicableScmExternalSystemList extends DataList<ReplicableScmExternalSystemRow> {

  public ReplicableScmExternalSystemList(List<ReplicableScmExternalSystemRow> rows) {
    super(rows);
  }
}
