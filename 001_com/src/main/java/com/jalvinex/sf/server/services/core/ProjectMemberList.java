/*
 * Project member rows as a DataList over the caller's uncopied list.
 */
package com.jalvinex.sf.server.services.core;

import java.util.List;

public class ProjectMemberList extends DataList<ProjectMemberRow> {

  public ProjectMemberList(List<ProjectMemberRow> rows) {
    super(rows);
  }
}
