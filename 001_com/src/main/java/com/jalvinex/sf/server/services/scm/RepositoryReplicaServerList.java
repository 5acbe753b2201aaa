/*
 * Wraps replica server rows in the shared DataList container; RepositoryWithReplicasDO maps each
 * repository key to one of these.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class RepositoryReplicaServerList extends DataList<RepositoryReplicaServerRow> {

  public RepositoryReplicaServerList(List<RepositoryReplicaServerRow> rows) {
    super(rows);
  }
}
