/*
 * Carries one role of a role list as a mutable bean: each setter stores its value unchanged and
 * each getter returns it, with no validation or derived values. Object fields read null and the
 * two flags false until set, so a fresh row has no key, project or kind.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.RoleKey;

/** One role in a role list; getType is the role's kind ("Project", "Global" or "Site"). */
public class RoleRow {
  private RoleKey mId;
  /**
   * Held apart from the kind; nothing here requires it to be set, or left unset, for any kind of
   * role.
   */
  private ProjectKey mProjectId;
  private String mTitle;
  private String mDescription;
  /**
   * A plain String, so nothing here limits it to the three documented kinds or checks its case.
   */
  private String mType;
  private boolean mBlockRecurse;
  private boolean mRequestable;

  public RoleKey getId() {
    return mId;
  }

  public void setId(RoleKey id) {
    mId = id;
  }

  public ProjectKey getProjectId() {
    return mProjectId;
  }

  public void setProjectId(ProjectKey projectId) {
    mProjectId = projectId;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    mType = type;
  }

  public boolean getBlockRecurse() {
    return mBlockRecurse;
  }

  public void setBlockRecurse(boolean blockRecurse) {
    mBlockRecurse = blockRecurse;
  }

  public boolean getRequestable() {
    return mRequestable;
  }

  public void setRequestable(boolean requestable) {
    mRequestable = requestable;
  }
}
