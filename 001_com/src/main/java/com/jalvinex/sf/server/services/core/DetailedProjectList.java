/*
 * Detailed project rows as a DataList over the caller's uncopied list.
 */
package com.jalvinex.sf.server.services.core;

import java.util.List;

public class DetailedProjectList extends DataList<DetailedProjectRow> {

  public DetailedProjectList(List<DetailedProjectRow> rows) {
    super(rows);
  }
}
