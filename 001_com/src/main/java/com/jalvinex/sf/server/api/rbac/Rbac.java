package com.jalvinex.sf.server.api.rbac;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.CannotRequestRoleException;
import com.jalvinex.sf.server.services.access.rbac.DuplicateRoleRequestException;
import com.jalvinex.sf.server.services.access.rbac.InvalidResourceException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupList;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.access.rbac.RoleNotRequestableException;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RoleUserList;
import com.jalvinex.sf.server.services.core.RoleRequestList;
import com.jalvinex.sf.server.services.core.RoleRequestRow;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupMemberList;
import com.jalvinex.sf.server.services.requestapproval.InvalidRequestStateException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Map;
import java.util.TreeSet;

/**
 * The application server's roles and permissions API: roles, their operation clusters, members
 * and role requests. A role is held by users and user groups in a project (its own, one below
 * it, or any project for a global role); site-wide roles are held at the root project path.
 */
public interface Rbac {

  // roles

  /** Creates a role of the project or project group at the path. */
  RoleDO createRole(UserSessionKey sessionKey, String title, ProjectPath projectPath,
    String description, boolean requestable) throws ObjectAlreadyExistsException;

  /**
   * No project path is taken, because site-wide roles are held at the root project path. Unlike
   * createRole and createGlobalRole, this form has no requestable flag.
   */
  RoleDO createSiteWideRole(UserSessionKey sessionKey, String title, String description)
    throws ObjectAlreadyExistsException;

  /**
   * A global role can be held in any project, so no project path is taken. Unlike the site-wide
   * form, it takes the requestable flag.
   */
  RoleDO createGlobalRole(UserSessionKey sessionKey, String title, String description,
    boolean requestable) throws ObjectAlreadyExistsException;

  /**
   * A role that cannot be read here is reported with RoleNotFoundException. listRolePaths reports
   * an unknown role with NoSuchObjectException instead.
   */
  RoleDO getRole(UserSessionKey sessionKey, RoleKey roleKey) throws RoleNotFoundException;

  /** Saves the title, description, requestable flag and status. */
  void saveRole(UserSessionKey sessionKey, RoleDO roleData) throws RoleNotFoundException,
    VersionMismatchException, NameAlreadyExistsException, RoleNotRequestableException;

  /** @param blockRecurse true if projects below the role's own do not inherit it */
  void setBlockRecurse(UserSessionKey sessionKey, String roleId, boolean blockRecurse)
    throws RoleNotFoundException;

  /** Sets whether a request for the role in the project is granted at once. */
  void makeRoleAutoGranted(UserSessionKey sessionKey, String roleId, ProjectKey projectKey,
    boolean autoGrant) throws RoleNotFoundException, RoleNotRequestableException;

  /**
   * This is the read side of makeRoleAutoGranted. The answer is per role and project, so the same
   * role can give different answers in different projects.
   */
  boolean isRoleAutoGranted(UserSessionKey sessionKey, String roleId, ProjectKey projectKey)
    throws RoleNotFoundException;

  /**
   * This takes a RoleKey, while setBlockRecurse, makeRoleAutoGranted and isRoleAutoGranted take
   * the role's id as a String.
   */
  void deleteRole(UserSessionKey sessionKey, RoleKey roleKey) throws RoleNotFoundException;

  // operation clusters

  void addCluster(UserSessionKey sessionKey, RoleKey roleKey, String cluster, Resource resource)
    throws RoleNotFoundException, InvalidResourceException, ObjectAlreadyExistsException,
    NoSuchOperationClusterException;

  /** @throws NoSuchObjectException if the role does not hold the cluster on that resource */
  void removeCluster(UserSessionKey sessionKey, RoleKey roleKey, String cluster, Resource resource)
    throws RoleNotFoundException, NoSuchOperationClusterException, NoSuchObjectException;

  /** @return a copy: cluster name to the resources the role holds it on */
  Map<String, TreeSet<Resource>> listClusters(UserSessionKey sessionKey, RoleKey roleKey)
    throws RoleNotFoundException;

  // members

  void addUser(UserSessionKey sessionKey, String username, RoleKey roleKey, ProjectPath projectPath)
    throws RoleNotFoundException, InvalidUsernameException, ObjectAlreadyExistsException;

  /** @throws NoSuchObjectException if the user does not hold the role there */
  void removeUser(UserSessionKey sessionKey, String username, RoleKey roleKey,
    ProjectPath projectPath) throws RoleNotFoundException, NoSuchObjectException;

  /** @param userRoles user name to the ids of the roles to give the user */
  void addUserRoles(UserSessionKey sessionKey, Map userRoles, ProjectPath projectPath)
    throws RoleNotFoundException, InvalidUsernameException, ObjectAlreadyExistsException;

  /** @param userRoles user name to the ids of the roles to take from the user */
  void removeUserRoles(UserSessionKey sessionKey, Map userRoles, ProjectPath projectPath)
    throws RoleNotFoundException, NoSuchObjectException;

  /** The group becomes one of the user groups of the project (or project group) at the path. */
  void addGroup(UserSessionKey sessionKey, GroupKey groupKey, RoleKey roleKey,
    ProjectPath projectPath) throws RoleNotFoundException, ObjectAlreadyExistsException;

  /** @throws NoSuchObjectException if the group does not hold the role there */
  void removeGroup(UserSessionKey sessionKey, GroupKey groupKey, RoleKey roleKey,
    ProjectPath projectPath) throws RoleNotFoundException, NoSuchObjectException;

  // lists

  /**
   * @param includeInherited whether to add the roles the project inherits
   * @return the roles created at the path
   */
  RoleList listRolesByProject(UserSessionKey sessionKey, ProjectPath projectPath,
    boolean includeInherited);

  /** @return the roles of the projects above, other than those that prevent inheritance */
  RoleList listInheritedRolesByProject(UserSessionKey sessionKey, ProjectPath projectPath);

  /** @return the roles the user holds at the path, directly or through a user group */
  RoleList listRolesByUser(UserSessionKey sessionKey, String username, ProjectPath projectPath);

  /** @param roleType "Project", "Global" or "Site" */
  RoleList listRolesByType(UserSessionKey sessionKey, String roleType);

  /**
   * This is the user group counterpart of listRolesByUser, taking a GroupKey where that method
   * takes a user name.
   */
  RoleList listRolesByGroup(UserSessionKey sessionKey, GroupKey groupKey, ProjectPath projectPath);

  /**
   * @param filter a condition on the user columns (username, fullName, email, organization,
   *          status), or null
   * @param sortColumn the column to sort by, or null for the order in which they were given the
   *          role
   * @return the users who hold the role at the path themselves
   * @throws SearchQuerySyntaxException if there is no such column
   */
  RoleUserList getUsers(UserSessionKey sessionKey, RoleKey roleKey, ProjectPath projectPath,
    Filter filter, String sortColumn) throws RoleNotFoundException, SearchQuerySyntaxException;

  /** @return a row for each project in which a user group holds the role */
  GroupList getGroups(UserSessionKey sessionKey, RoleKey roleKey);

  /** @return the user groups holding roles at the path; the scope is the project's id */
  RoleGroupList listGroupRolesByProject(UserSessionKey sessionKey, ProjectPath projectPath);

  /** @return the members of the user groups holding the role anywhere */
  GroupMemberList getRoleGroupUsers(UserSessionKey sessionKey, RoleKey roleKey);

  // SCM role paths

  /**
   * @param allRepositories whether to list the role's paths in every repository
   * @param sorted whether to sort the paths by type and path
   * @throws NoSuchObjectException if the role is not known
   */
  RolePathList listRolePaths(UserSessionKey sessionKey, RoleKey roleKey,
    RepositoryKey repositoryKey, boolean allRepositories, boolean sorted)
    throws NoSuchObjectException;

  /** Replaces the role's paths in the repository. */
  void setRolePaths(UserSessionKey sessionKey, RoleKey roleKey, RepositoryKey repositoryKey,
    RolePathList rolePaths) throws NoSuchObjectException;

  // role requests

  /** The caller asks for the role in the project; granted at once if it is auto granted there. */
  void requestRole(UserSessionKey sessionKey, RoleKey roleKey, ProjectPath projectPath)
    throws RBACPermissionDeniedException, RoleNotRequestableException, InvalidUsernameException,
    RoleNotFoundException, CannotRequestRoleException, NoSuchObjectException,
    ObjectAlreadyExistsException, DuplicateRoleRequestException;

  /** @return the pending requests of the project, which the caller may approve or reject */
  RoleRequestList<RoleRequestRow> listRoleRequestsAwaitingApprovalByUser(UserSessionKey sessionKey,
    String projectId) throws RBACPermissionDeniedException, NoSuchObjectException,
    RoleNotFoundException, InvalidUsernameException;

  /** Gives the requesting user the role in the request's project. */
  void approveRoleRequest(UserSessionKey sessionKey, RequestKey requestKey)
    throws InvalidRequestStateException, ObjectAlreadyExistsException, RoleNotFoundException,
    InvalidUsernameException, NoSuchObjectException, RoleNotRequestableException;

  /**
   * This declares the same exceptions as approveRoleRequest, except ObjectAlreadyExistsException
   * and RoleNotRequestableException.
   */
  void rejectRoleRequest(UserSessionKey sessionKey, RequestKey requestKey)
    throws InvalidRequestStateException, RoleNotFoundException, InvalidUsernameException,
    NoSuchObjectException;
}
