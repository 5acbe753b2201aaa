/*
 * A DataList of RoleRow values; the constructor hands its rows to DataList.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class RoleList extends DataList<RoleRow> {

  public RoleList(List<RoleRow> rows) {
    super(rows);
  }
}
