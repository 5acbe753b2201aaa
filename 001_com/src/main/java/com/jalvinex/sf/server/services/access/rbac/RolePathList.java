package com.jalvinex.sf.server.services.access.rbac;

import java.util.ArrayList;
import java.util.List;

/** The paths of a repository that a role's SCM permissions are limited to. */
public class RolePathList {
  /**
   * Rows stay in the order added, and get(index) uses that order; duplicates and nulls are kept as
   * given.
   */
  private final List<RolePathRow> mRows = new ArrayList<RolePathRow>();

  public void add(RolePathRow row) {
    mRows.add(row);
  }

  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to size() - 1.
   */
  public RolePathRow get(int index) {
    return mRows.get(index);
  }

  public int size() {
    return mRows.size();
  }
}
