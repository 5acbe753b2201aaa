/*
 * Typed DataList of UserRow objects; the constructor passes the rows straight to DataList.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class UserList extends DataList<UserRow> {

  public UserList(List<UserRow> rows) {
    super(rows);
  }
}
