/*
 * Stands in for the application server's roles and permissions part: the Rbac API, and the
 * site-wide role check that SfMain serves through StandInServer. It keeps the roles created
 * through it with their operation clusters, the users and user groups holding them in each
 * project, their SCM role paths, the projects in which a request for them is granted at once,
 * and the role requests. A user group given a role in a project becomes one of the project's
 * user groups in StandInServer, and leaves them when it holds no role there any more.
 * StandInServer's permission check asks it what the clusters of a user's roles grant.
 */
package com.jalvinex.sf.server.standin;

import com.galroto.ce.soap60.webservices.cemain.OperationClusterConstants;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.api.rbac.Rbac;
import com.jalvinex.sf.server.services.access.rbac.CannotRequestRoleException;
import com.jalvinex.sf.server.services.access.rbac.DuplicateRoleRequestException;
import com.jalvinex.sf.server.services.access.rbac.InvalidResourceException;
import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupList;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupRow;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.access.rbac.RoleNotRequestableException;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RolePathRow;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;
import com.jalvinex.sf.server.services.access.rbac.RoleUserList;
import com.jalvinex.sf.server.services.core.RoleRequestList;
import com.jalvinex.sf.server.services.core.RoleRequestRow;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupMemberList;
import com.jalvinex.sf.server.services.group.GroupRow;
import com.jalvinex.sf.server.services.pluggable.IntegratedApplicationConstants;
import com.jalvinex.sf.server.services.requestapproval.InvalidRequestStateException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.PluggableLinkType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Where a role may be held: a project role in its own project or project group and, unless it
 * prevents inheritance, in the projects below (subprojects, and the member projects of a project
 * group); a global role in any project or project group; a site-wide role at the root path only.
 * An operation cluster "&lt;application&gt;_&lt;category&gt;" of a site-wide role covers the
 * site-wide operations of that category (all of them for "admin") on the application's objects.
 */
public class StandInRbac implements Rbac {
  static final String PENDING = "Pending";
  static final String APPROVED = "Approved";
  static final String REJECTED = "Rejected";
  static final String ACTIVE = "Active";
  private static final String[] USER_COLUMNS =
    { "username", "fullName", "email", "organization", "status" };

  private final StandInServer mServer;
  private final Map<String, Role> mRoles = new LinkedHashMap<String, Role>();
  private final Map<String, RoleRequestRow> mRequests = new LinkedHashMap<String, RoleRequestRow>();

  public StandInRbac(StandInServer server) {
    mServer = server;
  }

  static class Role {
    final RoleDO mData;
    final Map<String, TreeSet<Resource>> mClusters = new TreeMap<String, TreeSet<Resource>>();
    /** Project path string to the names of the users holding the role there. */
    final Map<String, Set<String>> mUsers = new LinkedHashMap<String, Set<String>>();
    /** Project path string to the guids of the user groups holding the role there. */
    final Map<String, Set<String>> mGroups = new LinkedHashMap<String, Set<String>>();
    /** Guids of the projects in which a request for the role is granted at once. */
    final Set<String> mAutoGranted = new LinkedHashSet<String>();
    /** Repository guid to the role's paths there. */
    final Map<String, List<RolePathRow>> mPaths = new LinkedHashMap<String, List<RolePathRow>>();

    Role(RoleDO data) {
      mData = data;
    }

    /** @return the users holding the role at the path, to read */
    Set<String> users(ProjectPath path) {
      return mUsers.getOrDefault(path.getPathString(), Collections.<String>emptySet());
    }

    /** @return the users holding the role at the path, to add to or remove from */
    Set<String> usersToChange(ProjectPath path) {
      return members(mUsers, path);
    }

    Set<String> groups(ProjectPath path) {
      return members(mGroups, path);
    }

    static Set<String> members(Map<String, Set<String>> byPath, ProjectPath path) {
      Set<String> members = byPath.get(path.getPathString());
      if (members == null) {
        members = new LinkedHashSet<String>();
        byPath.put(path.getPathString(), members);
      }
      return members;
    }
  }

  // roles

  public RoleDO createRole(UserSessionKey sessionKey, String title, ProjectPath projectPath,
    String description, boolean requestable) throws ObjectAlreadyExistsException {
    synchronized (mServer) {
      StandInServer.Project project = mServer.projectAt(projectPath);
      if (project == null) {
        throw new SfSystemException("No project at " + projectPath);
      }
      return newRole(sessionKey, RoleDO.PROJECT, project.path(), project.mData.getId().getGuid(),
        title, description, requestable);
    }
  }

  public RoleDO createSiteWideRole(UserSessionKey sessionKey, String title, String description)
    throws ObjectAlreadyExistsException {
    synchronized (mServer) {
      return newRole(sessionKey, RoleDO.SITE, ProjectPath.ROOT_PROJECT_PATH, null, title,
        description, false);
    }
  }

  public RoleDO createGlobalRole(UserSessionKey sessionKey, String title, String description,
    boolean requestable) throws ObjectAlreadyExistsException {
    synchronized (mServer) {
      return newRole(sessionKey, RoleDO.GLOBAL, ProjectPath.ROOT_PROJECT_PATH, null, title,
        description, requestable);
    }
  }

  public RoleDO getRole(UserSessionKey sessionKey, RoleKey roleKey) throws RoleNotFoundException {
    synchronized (mServer) {
      return copyRole(role(roleKey).mData);
    }
  }

  /** A site-wide role, or one of a project group, cannot be made requestable. */
  public void saveRole(UserSessionKey sessionKey, RoleDO roleData) throws RoleNotFoundException,
    VersionMismatchException, NameAlreadyExistsException, RoleNotRequestableException {
    synchronized (mServer) {
      UserDO by = mServer.caller(sessionKey);
      Role role = role(roleData.key());
      RoleDO data = role.mData;
      if (roleData.getVersion() != data.getVersion()) {
        throw new VersionMismatchException("The role " + data.getId() + " was changed meanwhile");
      }
      if (roleData.getRequestable() && !mayBeRequestable(data)) {
        throw new RoleNotRequestableException("The role " + data.getTitle()
          + " cannot be requested");
      }
      if (sameTitle(data.getRoleType(), data.getCreatedInProject(), roleData.getTitle(), role)) {
        throw new NameAlreadyExistsException("A role " + roleData.getTitle() + " exists");
      }
      data.setTitle(roleData.getTitle());
      data.setDescription(roleData.getDescription());
      data.setRequestable(roleData.getRequestable());
      if (roleData.getStatus() != null) {
        data.setStatus(roleData.getStatus());
      }
      if (!data.getRequestable()) {
        role.mAutoGranted.clear();
      }
      StandInServer.changed(data, by);
    }
  }

  public void setBlockRecurse(UserSessionKey sessionKey, String roleId, boolean blockRecurse)
    throws RoleNotFoundException {
    synchronized (mServer) {
      role(new RoleKey(roleId)).mData.setBlockRecurse(blockRecurse);
    }
  }

  public void makeRoleAutoGranted(UserSessionKey sessionKey, String roleId, ProjectKey projectKey,
    boolean autoGrant) throws RoleNotFoundException, RoleNotRequestableException {
    synchronized (mServer) {
      Role role = role(new RoleKey(roleId));
      if (!autoGrant) {
        role.mAutoGranted.remove(projectKey.getGuid());
        return;
      }
      if (!role.mData.getRequestable()) {
        throw new RoleNotRequestableException("The role " + role.mData.getTitle()
          + " is not requestable, so it cannot be granted on request");
      }
      role.mAutoGranted.add(projectKey.getGuid());
    }
  }

  public boolean isRoleAutoGranted(UserSessionKey sessionKey, String roleId,
    ProjectKey projectKey) throws RoleNotFoundException {
    synchronized (mServer) {
      return role(new RoleKey(roleId)).mAutoGranted.contains(projectKey.getGuid());
    }
  }

  /** Its requests go with it, and its user groups leave the projects they held it in alone. */
  public void deleteRole(UserSessionKey sessionKey, RoleKey roleKey) throws RoleNotFoundException {
    synchronized (mServer) {
      Role role = role(roleKey);
      mRoles.remove(roleKey.getGuid());
      for (Map.Entry<String, Set<String>> entry : role.mGroups.entrySet()) {
        for (String group : entry.getValue()) {
          joinGroup(group, entry.getKey());
        }
      }
      mRequests.values().removeIf(r -> r.getRoleId().equals(roleKey.getGuid()));
    }
  }

  // operation clusters

  /** A folder resource must name a folder of the role's own project. */
  public void addCluster(UserSessionKey sessionKey, RoleKey roleKey, String cluster,
    Resource resource) throws RoleNotFoundException, InvalidResourceException,
    ObjectAlreadyExistsException, NoSuchOperationClusterException {
    synchronized (mServer) {
      Role role = role(roleKey);
      checkCluster(cluster);
      String type = resource.getResourceType();
      boolean all = OperationClusterConstants.RESOURCE_ALL.equals(type)
        && OperationClusterConstants.RESOURCE_ALL.equals(resource.getResourceValue());
      boolean folder = OperationClusterConstants.RESOURCE_FOLDER.equals(type)
        && !OperationClusterConstants.isStarStarCluster(cluster)
        && mServer.mPaths.containsKey(new FolderPath(role.mData.getCreatedInProject(),
          resource.getResourceValue()).getPathString());
      if (!all && !folder) {
        throw new InvalidResourceException("The cluster " + cluster + " cannot be given on "
          + resource);
      }
      TreeSet<Resource> resources = role.mClusters.get(cluster);
      if (resources == null) {
        resources = new TreeSet<Resource>();
        role.mClusters.put(cluster, resources);
      }
      if (!resources.add(resource)) {
        throw new ObjectAlreadyExistsException("The role holds " + cluster + " on " + resource);
      }
    }
  }

  public void removeCluster(UserSessionKey sessionKey, RoleKey roleKey, String cluster,
    Resource resource) throws RoleNotFoundException, NoSuchOperationClusterException,
    NoSuchObjectException {
    synchronized (mServer) {
      Role role = role(roleKey);
      checkCluster(cluster);
      TreeSet<Resource> resources = role.mClusters.get(cluster);
      if (resources == null || !resources.remove(resource)) {
        throw new NoSuchObjectException("The role does not hold " + cluster + " on " + resource);
      }
      if (resources.isEmpty()) {
        role.mClusters.remove(cluster);
      }
    }
  }

  public Map<String, TreeSet<Resource>> listClusters(UserSessionKey sessionKey, RoleKey roleKey)
    throws RoleNotFoundException {
    synchronized (mServer) {
      Map<String, TreeSet<Resource>> clusters = new TreeMap<String, TreeSet<Resource>>();
      for (Map.Entry<String, TreeSet<Resource>> entry : role(roleKey).mClusters.entrySet()) {
        clusters.put(entry.getKey(), new TreeSet<Resource>(entry.getValue()));
      }
      return clusters;
    }
  }

  // members

  public void addUser(UserSessionKey sessionKey, String username, RoleKey roleKey,
    ProjectPath projectPath) throws RoleNotFoundException, InvalidUsernameException,
    ObjectAlreadyExistsException {
    synchronized (mServer) {
      Role role = checkAddUser(username, roleKey.getGuid(), projectPath);
      role.usersToChange(projectPath).add(username);
    }
  }

  public void removeUser(UserSessionKey sessionKey, String username, RoleKey roleKey,
    ProjectPath projectPath) throws RoleNotFoundException, NoSuchObjectException {
    synchronized (mServer) {
      checkRemoveUser(username, roleKey.getGuid(), projectPath).usersToChange(projectPath)
        .remove(username);
    }
  }

  /** All the pairs are checked before any is given, so a failure gives none. */
  public void addUserRoles(UserSessionKey sessionKey, Map userRoles, ProjectPath projectPath)
    throws RoleNotFoundException, InvalidUsernameException, ObjectAlreadyExistsException {
    synchronized (mServer) {
      Map<String, String[]> pairs = (Map<String, String[]>) userRoles;
      for (Map.Entry<String, String[]> entry : pairs.entrySet()) {
        for (String roleId : entry.getValue()) {
          checkAddUser(entry.getKey(), roleId, projectPath);
        }
      }
      for (Map.Entry<String, String[]> entry : pairs.entrySet()) {
        for (String roleId : entry.getValue()) {
          mRoles.get(roleId).usersToChange(projectPath).add(entry.getKey());
        }
      }
    }
  }

  /** All the pairs are checked before any is taken, so a failure takes none. */
  public void removeUserRoles(UserSessionKey sessionKey, Map userRoles, ProjectPath projectPath)
    throws RoleNotFoundException, NoSuchObjectException {
    synchronized (mServer) {
      Map<String, String[]> pairs = (Map<String, String[]>) userRoles;
      for (Map.Entry<String, String[]> entry : pairs.entrySet()) {
        for (String roleId : entry.getValue()) {
          checkRemoveUser(entry.getKey(), roleId, projectPath);
        }
      }
      for (Map.Entry<String, String[]> entry : pairs.entrySet()) {
        for (String roleId : entry.getValue()) {
          mRoles.get(roleId).usersToChange(projectPath).remove(entry.getKey());
        }
      }
    }
  }

  public void addGroup(UserSessionKey sessionKey, GroupKey groupKey, RoleKey roleKey,
    ProjectPath projectPath) throws RoleNotFoundException, ObjectAlreadyExistsException {
    synchronized (mServer) {
      Role role = role(roleKey);
      if (!mServer.mGroups.containsKey(groupKey.getGuid())) {
        throw new SfSystemException("No such user group: " + groupKey);
      }
      checkUsable(role, projectPath);
      if (!role.groups(projectPath).add(groupKey.getGuid())) {
        throw new ObjectAlreadyExistsException("The user group " + groupKey + " holds the role "
          + role.mData.getTitle() + " in " + projectPath);
      }
      joinGroup(groupKey.getGuid(), projectPath.getPathString());
    }
  }

  public void removeGroup(UserSessionKey sessionKey, GroupKey groupKey, RoleKey roleKey,
    ProjectPath projectPath) throws RoleNotFoundException, NoSuchObjectException {
    synchronized (mServer) {
      Role role = role(roleKey);
      if (!role.groups(projectPath).remove(groupKey.getGuid())) {
        throw new NoSuchObjectException("The user group " + groupKey + " does not hold the role "
          + role.mData.getTitle() + " in " + projectPath);
      }
      joinGroup(groupKey.getGuid(), projectPath.getPathString());
    }
  }

  // lists

  public RoleList listRolesByProject(UserSessionKey sessionKey, ProjectPath projectPath,
    boolean includeInherited) {
    synchronized (mServer) {
      List<RoleRow> rows = new ArrayList<RoleRow>();
      for (Role role : mRoles.values()) {
        if (RoleDO.PROJECT.equals(role.mData.getRoleType())
          && role.mData.getCreatedInProject().equals(projectPath)) {
          rows.add(roleRow(role));
        }
      }
      if (includeInherited) {
        rows.addAll(inheritedRows(projectPath));
      }
      return new RoleList(rows);
    }
  }

  public RoleList listInheritedRolesByProject(UserSessionKey sessionKey,
    ProjectPath projectPath) {
    synchronized (mServer) {
      return new RoleList(inheritedRows(projectPath));
    }
  }

  public RoleList listRolesByUser(UserSessionKey sessionKey, String username,
    ProjectPath projectPath) {
    synchronized (mServer) {
      List<RoleRow> rows = new ArrayList<RoleRow>();
      for (Role role : mRoles.values()) {
        if (holds(role, projectPath, username)) {
          rows.add(roleRow(role));
        }
      }
      return new RoleList(rows);
    }
  }

  public RoleList listRolesByType(UserSessionKey sessionKey, String roleType) {
    synchronized (mServer) {
      List<RoleRow> rows = new ArrayList<RoleRow>();
      for (Role role : mRoles.values()) {
        if (role.mData.getRoleType().equals(roleType)) {
          rows.add(roleRow(role));
        }
      }
      return new RoleList(rows);
    }
  }

  public RoleList listRolesByGroup(UserSessionKey sessionKey, GroupKey groupKey,
    ProjectPath projectPath) {
    synchronized (mServer) {
      List<RoleRow> rows = new ArrayList<RoleRow>();
      for (Role role : mRoles.values()) {
        if (role.groups(projectPath).contains(groupKey.getGuid())) {
          rows.add(roleRow(role));
        }
      }
      return new RoleList(rows);
    }
  }

  public RoleUserList getUsers(UserSessionKey sessionKey, RoleKey roleKey,
    ProjectPath projectPath, Filter filter, String sortColumn)
    throws RoleNotFoundException, SearchQuerySyntaxException {
    synchronized (mServer) {
      Role role = role(roleKey);
      if (sortColumn != null && !Arrays.asList(USER_COLUMNS).contains(sortColumn)) {
        throw new SearchQuerySyntaxException("No user column " + sortColumn);
      }
      List<Map<String, Object>> matches = new ArrayList<Map<String, Object>>();
      for (String username : role.users(projectPath)) {
        UserDO user = mServer.mUsers.get(username);
        if (user == null) {
          continue;
        }
        Map<String, Object> columns = new HashMap<String, Object>();
        columns.put(USER_COLUMNS[0], user.getUsername());
        columns.put(USER_COLUMNS[1], user.getFullName());
        columns.put(USER_COLUMNS[2], user.getEmail());
        columns.put(USER_COLUMNS[3], user.getOrganization());
        columns.put(USER_COLUMNS[4], user.getStatus());
        if (filter == null || filter.matches(columns)) {
          matches.add(columns);
        }
      }
      if (sortColumn != null) {
        Collections.sort(matches, Comparator.comparing(
          (Map<String, Object> columns) -> String.valueOf(columns.get(sortColumn))));
      }
      List<UserRow> rows = new ArrayList<UserRow>();
      for (Map<String, Object> columns : matches) {
        rows.add(StandInServer.userRow(mServer.mUsers.get(columns.get(USER_COLUMNS[0]))));
      }
      return new RoleUserList(rows);
    }
  }

  public GroupList getGroups(UserSessionKey sessionKey, RoleKey roleKey) {
    synchronized (mServer) {
      List<GroupRow> rows = new ArrayList<GroupRow>();
      Role role = mRoles.get(roleKey.getGuid());
      if (role != null) {
        for (Set<String> groups : role.mGroups.values()) {
          for (String group : groups) {
            rows.add(StandInServer.groupRow(mServer.mGroups.get(group)));
          }
        }
      }
      return new GroupList(rows);
    }
  }

  public RoleGroupList listGroupRolesByProject(UserSessionKey sessionKey,
    ProjectPath projectPath) {
    synchronized (mServer) {
      StandInServer.Project project = mServer.projectAt(projectPath);
      List<RoleGroupRow> rows = new ArrayList<RoleGroupRow>();
      for (Role role : mRoles.values()) {
        for (String group : role.groups(projectPath)) {
          RoleGroupRow row = new RoleGroupRow();
          row.setId(new GroupKey(group));
          row.setRole(role.mData.key());
          row.setScope(project == null ? null : project.guid());
          rows.add(row);
        }
      }
      return new RoleGroupList(rows);
    }
  }

  public GroupMemberList getRoleGroupUsers(UserSessionKey sessionKey, RoleKey roleKey) {
    synchronized (mServer) {
      Set<String> usernames = new LinkedHashSet<String>();
      Role role = mRoles.get(roleKey.getGuid());
      if (role != null) {
        for (Set<String> groups : role.mGroups.values()) {
          for (String group : groups) {
            usernames.addAll(mServer.mGroups.get(group).mMembers);
          }
        }
      }
      List<UserRow> rows = new ArrayList<UserRow>();
      for (String username : usernames) {
        if (mServer.mUsers.containsKey(username)) {
          rows.add(StandInServer.userRow(mServer.mUsers.get(username)));
        }
      }
      return new GroupMemberList(rows);
    }
  }

  // SCM role paths

  /**
   * @throws NoSuchObjectException if the role, or (unless all are asked for) the repository, is
   *           not known
   */
  public RolePathList listRolePaths(UserSessionKey sessionKey, RoleKey roleKey,
    RepositoryKey repositoryKey, boolean allRepositories, boolean sorted)
    throws NoSuchObjectException {
    synchronized (mServer) {
      Role role = knownRole(roleKey);
      List<RolePathRow> rows = new ArrayList<RolePathRow>();
      if (allRepositories) {
        for (List<RolePathRow> paths : role.mPaths.values()) {
          rows.addAll(paths);
        }
      }
      else {
        mServer.pathOf(repositoryKey);
        if (role.mPaths.containsKey(repositoryKey.getGuid())) {
          rows.addAll(role.mPaths.get(repositoryKey.getGuid()));
        }
      }
      if (sorted) {
        Collections.sort(rows, Comparator.comparing(RolePathRow::getType)
          .thenComparing(RolePathRow::getValue));
      }
      RolePathList list = new RolePathList();
      for (RolePathRow row : rows) {
        list.add(copyPath(row));
      }
      return list;
    }
  }

  public void setRolePaths(UserSessionKey sessionKey, RoleKey roleKey,
    RepositoryKey repositoryKey, RolePathList rolePaths) throws NoSuchObjectException {
    synchronized (mServer) {
      Role role = knownRole(roleKey);
      mServer.pathOf(repositoryKey);
      List<RolePathRow> rows = new ArrayList<RolePathRow>();
      for (int i = 0; i < rolePaths.size(); i++) {
        rows.add(copyPath(rolePaths.get(i)));
      }
      role.mPaths.put(repositoryKey.getGuid(), rows);
    }
  }

  // role requests

  /**
   * The caller must be a member of the project, and the role a requestable role that may be held
   * there.
   */
  public void requestRole(UserSessionKey sessionKey, RoleKey roleKey, ProjectPath projectPath)
    throws RBACPermissionDeniedException, RoleNotRequestableException, InvalidUsernameException,
    RoleNotFoundException, CannotRequestRoleException, NoSuchObjectException,
    ObjectAlreadyExistsException, DuplicateRoleRequestException {
    synchronized (mServer) {
      UserDO by = mServer.caller(sessionKey);
      Role role = role(roleKey);
      StandInServer.Project project = mServer.projectAt(projectPath);
      if (project == null) {
        throw new NoSuchObjectException("No project at " + projectPath);
      }
      if (!role.mData.getRequestable()) {
        throw new RoleNotRequestableException("The role " + role.mData.getTitle()
          + " is not requestable");
      }
      if (!project.isNormal() || !usable(role, projectPath)) {
        throw new CannotRequestRoleException("The role " + role.mData.getTitle()
          + " cannot be requested in " + projectPath);
      }
      if (!mServer.isMember(project, by.getUsername())) {
        throw new RBACPermissionDeniedException("Only members of " + projectPath
          + " may request its roles");
      }
      if (role.users(projectPath).contains(by.getUsername())) {
        throw new ObjectAlreadyExistsException(by.getUsername() + " holds the role "
          + role.mData.getTitle() + " in " + projectPath);
      }
      for (RoleRequestRow request : mRequests.values()) {
        if (request.getStatus().equals(PENDING) && request.getRoleId().equals(roleKey.getGuid())
          && request.getProjectId().equals(project.guid())
          && request.getCreatedByUsername().equals(by.getUsername())) {
          throw new DuplicateRoleRequestException(by.getUsername() + " has requested the role "
            + role.mData.getTitle() + " already");
        }
      }
      RoleRequestRow request = new RoleRequestRow();
      request.setId(new RequestKey(mServer.newId("rreq")));
      request.setRoleId(roleKey.getGuid());
      request.setRoleType(role.mData.getRoleType());
      request.setProjectId(project.guid());
      request.setProjetPath(projectPath.getPathString());
      request.setProjetTitle(project.mData.getTitle());
      request.setCreatedByUsername(by.getUsername());
      request.setCreatedByFullName(by.getFullName());
      request.setCreatedDate(new Date());
      decide(request, by, PENDING);
      mRequests.put(request.getId().getGuid(), request);
      if (role.mAutoGranted.contains(project.guid())) {
        role.usersToChange(projectPath).add(by.getUsername());
        decide(request, mServer.mSystem, APPROVED);
      }
    }
  }

  /** The caller must be an admin of the project. */
  public RoleRequestList<RoleRequestRow> listRoleRequestsAwaitingApprovalByUser(
    UserSessionKey sessionKey, String projectId) throws RBACPermissionDeniedException,
    NoSuchObjectException {
    synchronized (mServer) {
      StandInServer.Project project = mServer.project(new ProjectKey(projectId));
      if (!mServer.allowed(mServer.caller(sessionKey), project.path(),
        ProjectType.CATEGORY_ADMIN.ADMIN, false)) {
        throw new RBACPermissionDeniedException("Only admins of " + project.path()
          + " may decide its role requests");
      }
      List<RoleRequestRow> rows = new ArrayList<RoleRequestRow>();
      for (RoleRequestRow request : mRequests.values()) {
        if (request.getStatus().equals(PENDING) && request.getProjectId().equals(projectId)) {
          rows.add(copyRequest(request));
        }
      }
      return new RoleRequestList<RoleRequestRow>(rows);
    }
  }

  /** The role must still be requestable, and the user not yet hold it there. */
  public void approveRoleRequest(UserSessionKey sessionKey, RequestKey requestKey)
    throws InvalidRequestStateException, ObjectAlreadyExistsException, RoleNotFoundException,
    InvalidUsernameException, NoSuchObjectException, RoleNotRequestableException {
    synchronized (mServer) {
      RoleRequestRow request = pending(requestKey);
      Role role = role(new RoleKey(request.getRoleId()));
      if (!role.mData.getRequestable()) {
        throw new RoleNotRequestableException("The role " + role.mData.getTitle()
          + " is no longer requestable");
      }
      String username = mServer.user(request.getCreatedByUsername()).getUsername();
      ProjectPath projectPath = new ProjectPath(request.getProjetPath());
      if (!role.usersToChange(projectPath).add(username)) {
        throw new ObjectAlreadyExistsException(username + " holds the role "
          + role.mData.getTitle() + " in " + projectPath);
      }
      decide(request, mServer.caller(sessionKey), APPROVED);
    }
  }

  public void rejectRoleRequest(UserSessionKey sessionKey, RequestKey requestKey)
    throws InvalidRequestStateException, NoSuchObjectException {
    synchronized (mServer) {
      decide(pending(requestKey), mServer.caller(sessionKey), REJECTED);
    }
  }

  // SfMain

  /** A site administrator may do every site-wide operation. */
  boolean hasPermissionInSiteWideCluster(String username, Operation operation)
    throws InvalidUsernameException {
    return mServer.user(username).getIsSuperUser()
      || grants(username, ProjectPath.ROOT_PROJECT_PATH, operation);
  }

  // StandInServer

  /**
   * @param path the project (at the root, the site), or the folder or item the operation is on
   * @return whether a role that the user holds there grants the operation through one of its
   *         clusters, on everything or on the folder that holds the path
   */
  boolean grants(String username, Path path, Operation operation) {
    List<String> clusters = clustersOf(operation);
    for (Role role : mRoles.values()) {
      if (holds(role, path.getProjectPath(), username)) {
        for (String cluster : clusters) {
          for (Resource resource : role.mClusters.getOrDefault(cluster,
            new TreeSet<Resource>())) {
            if (covers(resource, path)) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Forgets the roles created in a removed project, the roles held there, and the requests and
   * repository paths that went with them.
   */
  void forget(StandInServer.Project project, Set<String> gone) {
    mRoles.values().removeIf(r -> r.mData.getCreatedInProject().equals(project.path()));
    for (Role role : mRoles.values()) {
      role.mUsers.remove(project.path().getPathString());
      role.mGroups.remove(project.path().getPathString());
      role.mAutoGranted.remove(project.guid());
      role.mPaths.keySet().removeAll(gone);
    }
    mRequests.values().removeIf(r -> gone.contains(r.getProjectId())
      || !mRoles.containsKey(r.getRoleId()));
  }

  /** Takes a deleted user group out of the roles it held. */
  void forgetGroup(String group) {
    for (Role role : mRoles.values()) {
      for (Set<String> groups : role.mGroups.values()) {
        groups.remove(group);
      }
    }
  }

  // helpers

  private RoleDO newRole(UserSessionKey sessionKey, String roleType, ProjectPath path,
    String projectId, String title, String description, boolean requestable)
    throws ObjectAlreadyExistsException {
    UserDO by = mServer.caller(sessionKey);
    if (StringUtil.isEmptyContents(title)) {
      throw new SfSystemException("A role needs a title");
    }
    if (sameTitle(roleType, path, title, null)) {
      throw new ObjectAlreadyExistsException("A role " + title + " exists in " + path);
    }
    RoleDO data = new RoleDO();
    data.setId(new RoleKey(mServer.newId("role")));
    data.setRoleType(roleType);
    data.setCreatedInProject(path);
    data.setCreatedInProjectId(projectId == null ? null : new ProjectKey(projectId));
    data.setTitle(title);
    data.setDescription(description);
    data.setRequestable(requestable);
    data.setStatus(ACTIVE);
    StandInServer.created(data, by.getUsername());
    mRoles.put(data.getId().getGuid(), new Role(data));
    return copyRole(data);
  }

  /** Titles are unique among the roles of a kind created at one path. */
  private boolean sameTitle(String roleType, ProjectPath path, String title, Role self) {
    for (Role other : mRoles.values()) {
      if (other != self && other.mData.getRoleType().equals(roleType)
        && other.mData.getCreatedInProject().equals(path)
        && other.mData.getTitle().equalsIgnoreCase(title.trim())) {
        return true;
      }
    }
    return false;
  }

  private boolean mayBeRequestable(RoleDO data) {
    return !RoleDO.SITE.equals(data.getRoleType())
      && !data.getCreatedInProject().isProjectGroup();
  }

  private Role role(RoleKey roleKey) throws RoleNotFoundException {
    Role role = roleKey == null ? null : mRoles.get(roleKey.getGuid());
    if (role == null) {
      throw new RoleNotFoundException("No such role: " + roleKey);
    }
    return role;
  }

  private Role knownRole(RoleKey roleKey) throws NoSuchObjectException {
    try {
      return role(roleKey);
    }
    catch (RoleNotFoundException e) {
      throw new NoSuchObjectException(e.getMessage(), e);
    }
  }

  /**
   * @return the clusters holding the operation: "pluggable_&lt;permission id&gt;" for an
   *         integrated application's permission, else "&lt;application&gt;_&lt;category&gt;" and
   *         "&lt;application&gt;_admin"
   */
  private List<String> clustersOf(Operation operation) {
    String name = operation.getName();
    if (operation.getObjectType() instanceof PluggableLinkType) {
      String[] parts = name.split("\\.");
      String id = mServer.pluggable().permissionId(parts[0], parts.length > 1 ? parts[1] : null);
      return id == null ? Collections.<String>emptyList() : Collections.singletonList(
        IntegratedApplicationConstants.PERMISSION_CLUSTER_NAME + "_" + id);
    }
    String application = operation.getObjectType().getApplicationName() + "_";
    return Arrays.asList(application + "admin",
      application + name.substring(0, name.indexOf('.')));
  }

  /** A folder resource covers the folder below the project, and what lies in it. */
  private static boolean covers(Resource resource, Path path) {
    if (OperationClusterConstants.RESOURCE_ALL.equals(resource.getResourceType())) {
      return true;
    }
    String folder = new FolderPath(path.getProjectPath(), resource.getResourceValue())
      .getPathString();
    return path.getPathString().equals(folder) || path.getPathString().startsWith(folder + "/");
  }

  private static void checkCluster(String cluster) throws NoSuchOperationClusterException {
    if (!OperationClusterConstants.isValidClusterName(cluster)) {
      throw new NoSuchOperationClusterException("No such operation cluster: " + cluster);
    }
  }

  /** @see StandInRbac */
  private boolean usable(Role role, ProjectPath projectPath) {
    RoleDO data = role.mData;
    if (RoleDO.SITE.equals(data.getRoleType())) {
      return projectPath.equals(ProjectPath.ROOT_PROJECT_PATH);
    }
    StandInServer.Project project = mServer.projectAt(projectPath);
    if (project == null) {
      return false;
    }
    if (RoleDO.GLOBAL.equals(data.getRoleType())
      || data.getCreatedInProject().equals(projectPath)) {
      return true;
    }
    return !data.getBlockRecurse() && above(project).contains(data.getCreatedInProject());
  }

  private void checkUsable(Role role, ProjectPath projectPath) throws RoleNotFoundException {
    if (!usable(role, projectPath)) {
      throw new RoleNotFoundException("The role " + role.mData.getTitle() + " cannot be held in "
        + projectPath);
    }
  }

  /** @return the paths of the projects above the project and of the project groups holding it */
  private Set<ProjectPath> above(StandInServer.Project project) {
    Set<ProjectPath> paths = new LinkedHashSet<ProjectPath>();
    for (StandInServer.Project up = mServer.parentOf(project); up != null && paths.add(up.path());
      up = mServer.parentOf(up)) {
    }
    for (StandInServer.Project group : mServer.mProjects.values()) {
      if (group.mMemberProjects.contains(project.guid())) {
        paths.add(group.path());
      }
    }
    return paths;
  }

  private List<RoleRow> inheritedRows(ProjectPath projectPath) {
    List<RoleRow> rows = new ArrayList<RoleRow>();
    StandInServer.Project project = mServer.projectAt(projectPath);
    if (project != null) {
      Set<ProjectPath> above = above(project);
      for (Role role : mRoles.values()) {
        if (RoleDO.PROJECT.equals(role.mData.getRoleType()) && !role.mData.getBlockRecurse()
          && above.contains(role.mData.getCreatedInProject())) {
          rows.add(roleRow(role));
        }
      }
    }
    return rows;
  }

  private Role checkAddUser(String username, String roleId, ProjectPath projectPath)
    throws RoleNotFoundException, InvalidUsernameException, ObjectAlreadyExistsException {
    Role role = role(new RoleKey(roleId));
    mServer.user(username);
    checkUsable(role, projectPath);
    if (role.users(projectPath).contains(username)) {
      throw new ObjectAlreadyExistsException(username + " holds the role "
        + role.mData.getTitle() + " in " + projectPath);
    }
    return role;
  }

  private Role checkRemoveUser(String username, String roleId, ProjectPath projectPath)
    throws RoleNotFoundException, NoSuchObjectException {
    Role role = role(new RoleKey(roleId));
    if (!role.users(projectPath).contains(username)) {
      throw new NoSuchObjectException(username + " does not hold the role "
        + role.mData.getTitle() + " in " + projectPath);
    }
    return role;
  }

  /** @return whether the user holds the role at the path, directly or through a user group */
  private boolean holds(Role role, ProjectPath projectPath, String username) {
    if (role.users(projectPath).contains(username)) {
      return true;
    }
    for (String group : role.groups(projectPath)) {
      StandInServer.Group data = mServer.mGroups.get(group);
      if (data != null && data.mMembers.contains(username)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Makes the user group one of the user groups of the project at the path while it holds a role
   * there, and takes it out when it holds none.
   */
  private void joinGroup(String group, String pathString) {
    StandInServer.Project project = mServer.projectAt(new ProjectPath(pathString));
    if (project == null) {
      return;
    }
    for (Role role : mRoles.values()) {
      if (role.groups(project.path()).contains(group)) {
        project.mUserGroups.add(group);
        return;
      }
    }
    project.mUserGroups.remove(group);
  }

  private RoleRequestRow pending(RequestKey requestKey)
    throws NoSuchObjectException, InvalidRequestStateException {
    RoleRequestRow request = requestKey == null ? null : mRequests.get(requestKey.getGuid());
    if (request == null) {
      throw new NoSuchObjectException("No such role request: " + requestKey);
    }
    if (!request.getStatus().equals(PENDING)) {
      throw new InvalidRequestStateException("The role request " + requestKey + " is "
        + request.getStatus());
    }
    return request;
  }

  private static void decide(RoleRequestRow request, UserDO by, String status) {
    request.setStatus(status);
    request.setLastModifiedUsername(by.getUsername());
    request.setLastModifiedUserFullName(by.getFullName());
    request.setLastModifiedDate(new Date());
  }

  private static RoleDO copyRole(RoleDO data) {
    RoleDO copy = new RoleDO();
    StandInServer.copyObject(data, copy);
    copy.setRoleType(data.getRoleType());
    copy.setCreatedInProject(data.getCreatedInProject());
    copy.setCreatedInProjectId(data.getCreatedInProjectId());
    copy.setTitle(data.getTitle());
    copy.setDescription(data.getDescription());
    copy.setBlockRecurse(data.getBlockRecurse());
    copy.setRequestable(data.getRequestable());
    copy.setStatus(data.getStatus());
    return copy;
  }

  private static RoleRow roleRow(Role role) {
    RoleDO data = role.mData;
    RoleRow row = new RoleRow();
    row.setId(data.key());
    row.setProjectId(data.getCreatedInProjectId());
    row.setTitle(data.getTitle());
    row.setDescription(data.getDescription());
    row.setType(data.getRoleType());
    row.setBlockRecurse(data.getBlockRecurse());
    row.setRequestable(data.getRequestable());
    return row;
  }

  private static RolePathRow copyPath(RolePathRow row) {
    RolePathRow copy = new RolePathRow();
    copy.setType(row.getType());
    copy.setValue(row.getValue());
    return copy;
  }

  private static RoleRequestRow copyRequest(RoleRequestRow request) {
    RoleRequestRow copy = new RoleRequestRow();
    copy.setId(request.getId());
    copy.setRoleId(request.getRoleId());
    copy.setRoleType(request.getRoleType());
    copy.setProjectId(request.getProjectId());
    copy.setProjetPath(request.getProjetPath());
    copy.setProjetTitle(request.getProjetTitle());
    copy.setCreatedByUsername(request.getCreatedByUsername());
    copy.setCreatedByFullName(request.getCreatedByFullName());
    copy.setCreatedDate(request.getCreatedDate());
    copy.setLastModifiedUsername(request.getLastModifiedUsername());
    copy.setLastModifiedUserFullName(request.getLastModifiedUserFullName());
    copy.setLastModifiedDate(request.getLastModifiedDate());
    copy.setStatus(request.getStatus());
    return copy;
  }
}
