/*
 * A DataList of RoleGroupRow values; the superclass builds it from the given rows.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class RoleGroupList extends DataList<RoleGroupRow> {

  public RoleGroupList(List<RoleGroupRow> rows) {
    super(rows);
  }
}
