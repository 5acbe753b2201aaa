/*
 * Project rows as a DataList over the caller's uncopied list.
 */
package com.jalvinex.sf.server.services.core;

import java.util.List;

public class ProjectList extends DataList<ProjectRow> {

  public ProjectList(List<ProjectRow> rows) {
    super(rows);
  }
}
