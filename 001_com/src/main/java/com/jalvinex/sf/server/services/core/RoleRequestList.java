package com.jalvinex.sf.server.services.core;

import java.util.List;

/** Requests of users to be given a role. */
public class RoleRequestList<T> extends DataList<T> {

  /**
   * The row type T is left open here, unlike the other lists, which fix their row class.
   */
  public RoleRequestList(List<T> rows) {
    super(rows);
  }
}
