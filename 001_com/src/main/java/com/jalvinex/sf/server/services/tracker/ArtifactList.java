/*
 * Wraps artifact rows in the shared DataList container; since ArtifactDetailRow extends
 * ArtifactRow, the list may hold either.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class ArtifactList extends DataList<ArtifactRow> {

  public ArtifactList(List<ArtifactRow> rows) {
    super(rows);
  }
}
