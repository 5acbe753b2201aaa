package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;

import java.util.List;

/** The members of a user group, as user rows. */
public class GroupMemberList extends UserList {

  /**
   * Adds nothing to UserList. Only the type differs.
   */
  public GroupMemberList(List<UserRow> rows) {
    super(rows);
  }
}
