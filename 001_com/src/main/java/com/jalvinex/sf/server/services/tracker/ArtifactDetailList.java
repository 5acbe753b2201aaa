package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

/** Artifacts with the columns of their planning folder and releases. */
public class ArtifactDetailList extends DataList<ArtifactDetailRow> {

  /**
   * Rows are ArtifactDetailRow, so each also carries every ArtifactRow column.
   */
  public ArtifactDetailList(List<ArtifactDetailRow> rows) {
    super(rows);
  }
}
