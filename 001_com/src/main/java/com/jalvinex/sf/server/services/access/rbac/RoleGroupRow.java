package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.RoleKey;

/** A user group holding a role; the scope is the id of the project it holds the role in. */
public class RoleGroupRow {
  /**
   * The group's key, not a key for this row.
   */
  private GroupKey mId;
  private RoleKey mRole;
  /**
   * A project id, held as a plain String rather than a ProjectKey.
   */
  private String mScope;

  public GroupKey getId() {
    return mId;
  }

  public void setId(GroupKey id) {
    mId = id;
  }

  public RoleKey getRole() {
    return mRole;
  }

  public void setRole(RoleKey role) {
    mRole = role;
  }

  public String getScope() {
    return mScope;
  }

  public void setScope(String scope) {
    mScope = scope;
  }
}
