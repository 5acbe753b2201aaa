package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;

import java.util.List;

/** The users holding a role, as user rows. */
public class RoleUserList extends UserList {

  /**
   * The list is handed to UserList unchanged; its order and contents are the caller's.
   */
  public RoleUserList(List<UserRow> rows) {
    super(rows);
  }
}
