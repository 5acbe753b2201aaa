package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.RoleType;

/**
 * A role: a named set of operation clusters given to users and user groups. Its kind
 * (getRoleType) is "Project" for a role of one project or project group, "Global" for a role any
 * project may use and "Site" for a site-wide role. Global and site-wide roles are created in the
 * root project path and have no creating project id.
 */
public class RoleDO extends ObjectDO {
  /**
   * These are the values of getRoleType; compare them with equals, since they are strings.
   */
  public static final String PROJECT = "Project";
  public static final String GLOBAL = "Global";
  public static final String SITE = "Site";

  private String mRoleType;
  /**
   * This is the root project path for global and site-wide roles.
   */
  private ProjectPath mCreatedInProject;
  /**
   * Null for global and site-wide roles, which have no creating project.
   */
  private ProjectKey mCreatedInProjectId;
  private String mTitle;
  private String mDescription;
  private boolean mBlockRecurse;
  private boolean mRequestable;
  private String mStatus;

  @Override
  public ObjectType getType() {
    // Every role reports the type RoleType gives, whatever its kind.
    return RoleType.getType();
  }

  public RoleKey key() {
    // Throws ClassCastException if the id held is not a RoleKey.
    return (RoleKey) getId();
  }

  public String getRoleType() {
    return mRoleType;
  }

  public void setRoleType(String roleType) {
    mRoleType = roleType;
  }

  public ProjectPath getCreatedInProject() {
    return mCreatedInProject;
  }

  public void setCreatedInProject(ProjectPath createdInProject) {
    mCreatedInProject = createdInProject;
  }

  public ProjectKey getCreatedInProjectId() {
    return mCreatedInProjectId;
  }

  public void setCreatedInProjectId(ProjectKey createdInProjectId) {
    mCreatedInProjectId = createdInProjectId;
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

  /** @return true if projects below the creating one do not inherit the role */
  public boolean getBlockRecurse() {
    return mBlockRecurse;
  }

  public void setBlockRecurse(boolean blockRecurse) {
    mBlockRecurse = blockRecurse;
  }

  /** @return true if project members may ask to be given the role */
  public boolean getRequestable() {
    return mRequestable;
  }

  public void setRequestable(boolean requestable) {
    mRequestable = requestable;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }
}
