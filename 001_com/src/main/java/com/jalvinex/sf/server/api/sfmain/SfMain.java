/*
 * Declares the main server API for site configuration, users, projects and project groups,
 * members, user groups, permissions, folders, fields, integrations and the generic object
 * services. Every method takes a UserSessionKey as its first argument, the key type that
 * ServerSession.createUserSession and createUserSessionWithToken return. Several methods convert
 * between paths, ids and keys (getProjectKey, getObjectKey, getObjectPath, getFolderKey,
 * getItemKey, getItemPath), and many others take those keys. setUserData, setProjectData and
 * setGroupData take the same UserDO, ProjectDO and GroupDO types that the matching get methods
 * return, and declare VersionMismatchException. Failures are declared per method as checked
 * exceptions, though getFolderKey, getItemKey and listAttachments document SfSystemException
 * instead.
 */
package com.jalvinex.sf.server.api.sfmain;

import com.jalvinex.sf.common.BadParameterException;
import com.jalvinex.sf.common.ChangeParentNotAllowedException;
import com.jalvinex.sf.common.ChildProjectsFoundException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.InvalidParentProjectException;
import com.jalvinex.sf.common.InvalidParentProjectIdException;
import com.jalvinex.sf.common.InvalidProjectGroupMemberException;
import com.jalvinex.sf.common.InvalidProjectIdException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.ParentProjectPermissionDeniedException;
import com.jalvinex.sf.common.ParentRoleUsedInChildProjectsException;
import com.jalvinex.sf.common.SelfParentException;
import com.jalvinex.sf.common.UserLimitExceededException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.server.services.access.rbac.CannotEditProjectAccessException;
import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.application.NoSuchApplicationException;
import com.jalvinex.sf.server.services.application.NoSuchObjectTypeException;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.attachment.AttachmentList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.authentication.InvalidPasswordException;
import com.jalvinex.sf.server.services.authentication.InvalidTokenException;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.DetailedProjectList;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.RemoveOnlyProjectAdminException;
import com.jalvinex.sf.server.services.core.VersionInformationList;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupMemberList;
import com.jalvinex.sf.server.services.group.IlLegalGroupMemberAddException;
import com.jalvinex.sf.server.services.group.InvalidGroupnameException;
import com.jalvinex.sf.server.services.messaging.MessagingException;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.InvalidRelationshipException;
import com.jalvinex.sf.server.services.relationship.NoSuchRelationshipException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.IllegalUserModificationException;
import com.jalvinex.sf.server.services.user.InvalidUserEmailException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.LastSuperUserException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import com.jalvinex.sf.server.services.integration.AdapterDO;
import com.jalvinex.sf.server.services.integration.AdapterList;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValue;

/**
 * The platform's main application server API: configuration, users, projects, project groups,
 * user groups, permissions and the generic object services (comments, attachments, associations,
 * audit history).
 */
public interface SfMain {

  // configuration, sessions, licence

  ConfigurationDO getConfiguration(UserSessionKey sessionKey);

  /**
   * Declares no checked exception, so the licence check answers only through the boolean.
   */
  boolean isLicenseValid(UserSessionKey sessionKey);

  /**
   * Takes a system key rather than the user's own session, and returns the user session key that
   * belongs to the one-time token. An unknown or unusable token is reported as
   * InvalidTokenException.
   */
  UserSessionKey getSessionByOneTimeToken(UserSessionKey systemKey, String oneTimeToken)
    throws InvalidTokenException;

  /**
   * The user session is named twice here: by the session key and by the guid string.
   */
  String getJSessionId(UserSessionKey sessionKey, String userSessionGuid);

  /**
   * Counterpart of getSessionByOneTimeToken, taking the same system key, the token and the user
   * session key that call returned. It declares no exception.
   */
  void removeOneTimeToken(UserSessionKey systemKey, String oneTimeToken, UserSessionKey userSessionKey);

  String getBroadcastMessage(UserSessionKey sessionKey, String messageKey);

  boolean isUserInScmMode(UserSessionKey sessionKey);

  /**
   * The result is typed Object, so the caller casts it to the type it expects for that preference.
   * useDefault is passed through as a flag, and the user is named by a string, which is why
   * InvalidUsernameException is declared.
   */
  Object getPreferenceValue(UserSessionKey sessionKey, ObjectType objectType, String username,
    ObjectKey objectKey, String name, boolean useDefault) throws InvalidUsernameException;

  // users

  UserDO getUserData(UserSessionKey sessionKey, String username) throws InvalidUsernameException;

  /**
   * Takes no username, so the user is the one that the session key identifies; unlike getUserData,
   * it declares no exception.
   */
  UserDO getCurrentUserData(UserSessionKey sessionKey);

  /**
   * Looks the user up by key, so a missing user is NoSuchObjectException rather than
   * InvalidUsernameException.
   */
  UserDO getUserDataForKey(UserSessionKey sessionKey, UserKey userKey)
    throws NoSuchObjectException;

  /**
   * Has the same parameters and exception as getUserData.
   */
  UserDO getViewableUserData(UserSessionKey sessionKey, String username)
    throws InvalidUsernameException;

  /**
   * A missing email is reported with its own InvalidUserEmailException.
   */
  UserDO getUserDataForEmail(UserSessionKey sessionKey, String email) throws InvalidUserEmailException;

  /**
   * A lookup by full name declares InvalidUsernameException, not an exception of its own, so a
   * caller catches that type here.
   */
  UserDO getUserDataForFullname(UserSessionKey sessionKey, String fullName)
    throws InvalidUsernameException;

  /**
   * The new password comes as a char array, like the passwords of ServerSession.createUserSession,
   * so the caller can overwrite it after the call. InvalidPasswordException reports a password
   * that is refused.
   */
  void setPassword(UserSessionKey sessionKey, String username, char[] newPassword)
    throws InvalidUsernameException, InvalidPasswordException;

  /**
   * Both username and password come as char arrays, and no exception is declared, so the outcome
   * of the check is only the boolean.
   */
  boolean verifyUserPassword(UserSessionKey sessionKey, char[] username, char[] password);

  /**
   * The new user's data is read through CreateUserResult.getUserDO. isSuperUser and
   * isRestrictedUser are separate flags, and the password is again a char array. The declared
   * exceptions cover a bad or taken name, a refused password, the user limit and messaging.
   */
  CreateUserResult createUser(UserSessionKey sessionKey, String username, String email,
    String fullName, String organization, Locale locale, TimeZone timeZone, UserStatus status,
    LicenseType licenseType, boolean isSuperUser, boolean isRestrictedUser, char[] password)
    throws InvalidUsernameException, NameAlreadyExistsException, MessagingException,
    InvalidPasswordException, UserLimitExceededException;

  /**
   * Takes a whole UserDO. Besides NoSuchObjectException and VersionMismatchException, it may throw
   * LastSuperUserException, IllegalUserModificationException or UserLimitExceededException.
   */
  void setUserData(UserSessionKey sessionKey, UserDO userData)
    throws LastSuperUserException, IllegalUserModificationException, NoSuchObjectException,
    VersionMismatchException, UserLimitExceededException;

  /**
   * SearchQuerySyntaxException is declared because the filter is a query that can fail to parse.
   */
  UserList listUsers(UserSessionKey sessionKey, Filter filter) throws SearchQuerySyntaxException;

  // projects

  ProjectList getProjectList(UserSessionKey sessionKey, Filter filter, boolean fetchHierarchyPath)
    throws SearchQuerySyntaxException;

  /**
   * callerName and username are separate, so the projects of one user can be asked for on behalf
   * of another. That is where RBACPermissionDeniedException and InvalidUsernameException come in.
   * includeGroupMembership is passed through as a flag.
   */
  ProjectList getProjectListForUser(UserSessionKey sessionKey, String callerName, String username,
    boolean fetchHierarchyPath, Filter filter, boolean includeGroupMembership)
    throws SearchQuerySyntaxException, RBACPermissionDeniedException, InvalidUsernameException;

  /**
   * Lists the projects below the given project key, with the same fetchHierarchyPath flag as
   * getProjectList.
   */
  ProjectList getSubprojectList(UserSessionKey sessionKey, ProjectKey projectKey,
    boolean fetchHierarchyPath) throws NoSuchObjectException, RBACPermissionDeniedException;

  /**
   * Takes both a name and a title; compare createProjectGroup, which takes only a title.
   * InvalidNameException and ObjectAlreadyExistsException are declared for the name.
   */
  ProjectDO createProject(UserSessionKey sessionKey, String name, String title, String description)
    throws RBACPermissionDeniedException, ObjectAlreadyExistsException, BadParameterException,
    InvalidNameException;

  /**
   * The short form of the overload below, without its two fetch flags.
   */
  ProjectDO getProjectData(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException;

  /**
   * fetchHierarchyPath and fetchParentProject choose which extra parts are filled into the
   * returned ProjectDO.
   */
  ProjectDO getProjectData(UserSessionKey sessionKey, ProjectKey projectKey,
    boolean fetchHierarchyPath, boolean fetchParentProject) throws NoSuchObjectException;

  /**
   * Takes a whole ProjectDO and declares VersionMismatchException, like setUserData and
   * setGroupData.
   */
  void setProjectData(UserSessionKey sessionKey, ProjectDO projectData)
    throws VersionMismatchException, NoSuchObjectException;

  /**
   * With forceDeleteEvenIfChildFound false, child projects can make the call fail with
   * ChildProjectsFoundException. noNotification is passed through as a flag.
   */
  void deleteProject(UserSessionKey sessionKey, ProjectKey projectKey, boolean noNotification,
    boolean forceDeleteEvenIfChildFound)
    throws NoSuchObjectException, ParentRoleUsedInChildProjectsException, ChildProjectsFoundException;

  /**
   * Resolves a path to a key and declares no exception.
   */
  ProjectKey getProjectKey(UserSessionKey sessionKey, ProjectPath projectPath);

  /**
   * Takes project id strings, not keys, so each id can be refused on its own.
   * InvalidProjectIdException covers the project and InvalidParentProjectIdException the parent.
   */
  void addProjectParent(UserSessionKey sessionKey, String projectId, String parentProjectId)
    throws SelfParentException, InvalidParentProjectException, ParentProjectPermissionDeniedException,
    InvalidProjectIdException, InvalidParentProjectIdException, RBACPermissionDeniedException,
    ChangeParentNotAllowedException, ParentRoleUsedInChildProjectsException;

  /**
   * Takes a list of project id strings and answers with NamedValues rather than a typed list.
   */
  NamedValues getProjectsHierarchy(UserSessionKey sessionKey, List<String> projectIds);

  /**
   * Returns a boxed Integer; unboxing it into an int would throw if it were null.
   */
  Integer getProjectAccessLevel(UserSessionKey sessionKey, ProjectKey projectKey);

  /**
   * One of the three setters of a project's access, with makeProjectGatedCommunity and
   * makeProjectPrivate; all three declare CannotEditProjectAccessException.
   */
  void makeProjectPublic(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException, CannotEditProjectAccessException;

  /**
   * Same parameters and exceptions as makeProjectPublic.
   */
  void makeProjectGatedCommunity(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException, CannotEditProjectAccessException;

  /**
   * Same parameters and exceptions as makeProjectPublic.
   */
  void makeProjectPrivate(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException, CannotEditProjectAccessException;

  /**
   * Both disk usage and quota are returned as long.
   */
  long getProjectDiskUsage(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException;

  /**
   * Read counterpart of setProjectQuota; unlike the setter, it declares no
   * RBACPermissionDeniedException.
   */
  long getProjectQuota(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException;

  /**
   * Unlike the getter, declares RBACPermissionDeniedException.
   */
  void setProjectQuota(UserSessionKey sessionKey, ProjectKey projectKey, long quota)
    throws RBACPermissionDeniedException, NoSuchObjectException;

  // project members

  ProjectMemberList getProjectMembers(UserSessionKey sessionKey, ProjectKey projectKey,
    boolean includeInherited) throws NoSuchObjectException;

  /**
   * Both add and remove name the user by string, so both declare InvalidUsernameException.
   */
  void addProjectMember(UserSessionKey sessionKey, ProjectKey projectKey, String username)
    throws NoSuchObjectException, InvalidUsernameException, RBACPermissionDeniedException;

  /**
   * RemoveOnlyProjectAdminException is specific to removal; the add declares
   * RBACPermissionDeniedException instead.
   */
  void removeProjectMember(UserSessionKey sessionKey, ProjectKey projectKey, String username)
    throws NoSuchObjectException, InvalidUsernameException, RemoveOnlyProjectAdminException;

  /**
   * Takes a folder path rather than a project key, and declares no exception.
   */
  UserList listUsersWithGeneralPermissionNoDefaultAccess(UserSessionKey sessionKey,
    Operation operation, FolderPath folderPath);

  /**
   * Returns a GroupList, the type of user groups; project groups of a project come from
   * getProjectGroupsForProject as a DetailedProjectList.
   */
  GroupList getProjectGroups(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException;

  // permissions and objects

  String getApplicationRootFolderName(UserSessionKey sessionKey, String applicationName)
    throws NoSuchApplicationException;

  /**
   * Resolves a folder path to a generic object key.
   */
  ObjectKey getObjectKey(UserSessionKey sessionKey, FolderPath folderPath)
    throws NoSuchObjectException;

  /**
   * Overload that resolves an object id string rather than a path.
   */
  ObjectKey getObjectKey(UserSessionKey sessionKey, String objectId) throws NoSuchObjectException;

  /**
   * Inverse of getObjectKey; it returns the general Path type.
   */
  Path getObjectPath(UserSessionKey sessionKey, ObjectKey objectKey) throws NoSuchObjectException;

  /**
   * @return the key of the folder at the path (a ReleaseKey for a release)
   * @throws com.jalvinex.sf.common.SfSystemException if there is no folder at the path
   */
  FolderKey getFolderKey(UserSessionKey sessionKey, FolderPath folderPath);

  /** @throws com.jalvinex.sf.common.SfSystemException if there is no item at the path */
  ItemKey getItemKey(UserSessionKey sessionKey, ItemPath itemPath);
  /**
   * Inverse of getItemKey, but a missing item here is a checked NoSuchObjectException rather than
   * SfSystemException.
   */
  ItemPath getItemPath(UserSessionKey sessionKey, ItemKey itemKey) throws NoSuchObjectException;

  /** @param path the path of a project, folder or item */
  boolean hasPermission(UserSessionKey sessionKey, Path path, Operation operation);

  /**
   * Checks for a named user rather than the session's user, which is why InvalidUsernameException
   * is declared. This needs both the project path and the object key.
   */
  boolean hasPermission(UserSessionKey sessionKey, String username, ProjectPath projectPath,
    Operation operation, ObjectKey objectKey) throws InvalidUsernameException;

  /**
   * The shortest of the general-permission overloads: the session's user, a project path and an
   * operation.
   */
  boolean hasGeneralPermission(UserSessionKey sessionKey, ProjectPath projectPath,
    Operation operation);

  /**
   * Adds a folder path to the check above.
   */
  boolean hasGeneralPermission(UserSessionKey sessionKey, ProjectPath projectPath,
    Operation operation, FolderPath folderPath);

  /**
   * Checks the general permission for a named user.
   */
  boolean hasGeneralPermission(UserSessionKey sessionKey, String username, ProjectPath projectPath,
    Operation operation, FolderPath folderPath) throws InvalidUsernameException;

  /**
   * Same parameters as the three-argument hasGeneralPermission.
   */
  boolean hasGeneralPermissionIgnoringLicense(UserSessionKey sessionKey, ProjectPath projectPath,
    Operation operation);

  /**
   * includeInherited is passed through as a flag; NoSuchObjectTypeException and
   * NoSuchOperationException are declared for the operation.
   */
  GroupList listGroupsWithGeneralPermission(UserSessionKey sessionKey, Operation operation,
    FolderPath folderPath, boolean includeInherited)
    throws NoSuchObjectTypeException, NoSuchOperationException;

  /**
   * Each of the six include flags is passed separately, selecting kinds of users: member
   * superusers, all superusers, members, assigned group members, all group members and role
   * members.
   */
  UserList listUsersWithPermissionOnObject(UserSessionKey sessionKey, ObjectKey objectKey,
    Operation operation, boolean includeMemberSuperusers, boolean includeAllSuperusers,
    boolean includeMembers, boolean includeAssignedGroupmembers, boolean includeAllGroupmembers,
    boolean includeRoleMembers) throws NoSuchObjectTypeException, NoSuchOperationException,
    NoSuchApplicationException, NoSuchObjectException;

  // user groups

  GroupDO createGroup(UserSessionKey sessionKey, String fullName, String description)
    throws InvalidGroupnameException, NameAlreadyExistsException, RBACPermissionDeniedException;

  /**
   * Looks a user group up by key, so a missing group is NoSuchObjectException.
   */
  GroupDO getGroupData(UserSessionKey sessionKey, GroupKey groupKey) throws NoSuchObjectException;

  /**
   * Takes a whole GroupDO. Since the name can change, InvalidGroupnameException and
   * NameAlreadyExistsException are declared alongside VersionMismatchException.
   */
  void setGroupData(UserSessionKey sessionKey, GroupDO groupData)
    throws InvalidGroupnameException, NameAlreadyExistsException, RBACPermissionDeniedException,
    NoSuchObjectException, VersionMismatchException;

  /**
   * Declares IllegalUserModificationException besides permission and existence failures.
   */
  void deleteGroup(UserSessionKey sessionKey, GroupKey groupKey)
    throws NoSuchObjectException, RBACPermissionDeniedException, IllegalUserModificationException;

  /**
   * Filter-based listing, like listUsers, with SearchQuerySyntaxException.
   */
  GroupList listGroups(UserSessionKey sessionKey, Filter filter) throws SearchQuerySyntaxException;

  /**
   * Lists the user groups of a user named by string.
   */
  GroupList getUserGroups(UserSessionKey sessionKey, String username)
    throws InvalidUsernameException;

  /**
   * Reading members can be refused with RBACPermissionDeniedException.
   */
  GroupMemberList getActiveGroupMembers(UserSessionKey sessionKey, GroupKey groupKey)
    throws RBACPermissionDeniedException, NoSuchObjectException;

  /**
   * IlLegalGroupMemberAddException is specific to adding; removal declares only the three common
   * exceptions.
   */
  void addGroupMember(UserSessionKey sessionKey, GroupKey groupKey, String username)
    throws NoSuchObjectException, RBACPermissionDeniedException, InvalidUsernameException,
    IlLegalGroupMemberAddException;

  /**
   * Counterpart of addGroupMember with the same group key and username.
   */
  void removeGroupMember(UserSessionKey sessionKey, GroupKey groupKey, String username)
    throws NoSuchObjectException, InvalidUsernameException, RBACPermissionDeniedException;

  // comments, attachments, associations, audit history, versions

  CommentList listComments(UserSessionKey sessionKey, ObjectKey objectKey)
    throws NoSuchObjectException;

  /** @throws com.jalvinex.sf.common.SfSystemException if there is no such object */
  AttachmentList listAttachments(UserSessionKey sessionKey, ObjectKey objectKey,
    boolean includeDeleted);

  /**
   * Takes both the object's path and the attachment's key.
   */
  AttachmentDO getAttachmentData(UserSessionKey sessionKey, Path objectPath,
    AttachmentKey attachmentKey) throws NoSuchObjectException;

  /**
   * Needs only the attachment key, unlike getAttachmentData.
   */
  void deleteAttachment(UserSessionKey sessionKey, AttachmentKey attachmentKey)
    throws NoSuchObjectException;

  /**
   * A relationship is directed from origin to target; description is stored with it.
   */
  void createGenericRelationship(UserSessionKey sessionKey, ObjectKey originKey, ObjectKey targetKey,
    String description) throws InvalidRelationshipException, NoSuchObjectException;

  /**
   * Names the relationship by the same origin and target pair; NoSuchRelationshipException is
   * declared if there is none.
   */
  void deleteGenericRelationship(UserSessionKey sessionKey, ObjectKey originKey, ObjectKey targetKey)
    throws NoSuchRelationshipException, NoSuchObjectException;

  /**
   * Lists the generic relationships of one object key.
   */
  GenericRelationshipList listGenericRelationships(UserSessionKey sessionKey, ObjectKey objectKey)
    throws NoSuchObjectException;

  /**
   * The filter can fail to parse; translateFields is passed through as a flag.
   */
  AuditHistoryList getAuditHistory(UserSessionKey sessionKey, ObjectKey objectKey, Filter filter,
    boolean translateFields) throws SearchQuerySyntaxException, NoSuchObjectException;

  /**
   * Takes a folder key, not a project key.
   */
  VersionInformationList getVersionInformationList(UserSessionKey sessionKey, FolderKey folderKey)
    throws NoSuchObjectException;

  // project groups

  ProjectDO createProjectGroup(UserSessionKey sessionKey, String title, String description)
    throws RBACPermissionDeniedException, ObjectAlreadyExistsException, BadParameterException,
    InvalidNameException;

  /**
   * Takes arrays of project ids and a project group id, all as strings.
   * InvalidProjectGroupMemberException is declared only for adding.
   */
  void addProjectToProjectGroup(UserSessionKey sessionKey, String[] projectIds, String projectGroupId)
    throws InvalidProjectIdException, InvalidProjectGroupMemberException;

  /**
   * Counterpart of addProjectToProjectGroup with the same id arrays.
   */
  void removeProjectsFromProjectGroup(UserSessionKey sessionKey, String[] projectIds,
    String projectGroupId) throws InvalidProjectIdException;

  /**
   * Returns project groups as a DetailedProjectList, filtered like the other list calls.
   */
  DetailedProjectList listProjectGroups(UserSessionKey sessionKey, Filter filter)
    throws SearchQuerySyntaxException;

  /**
   * Takes a project id string, so a bad id is InvalidProjectIdException.
   */
  DetailedProjectList getProjectGroupsForProject(UserSessionKey sessionKey, String projectId)
    throws InvalidProjectIdException;

  /**
   * The project group is given by key here, yet InvalidProjectIdException is still declared.
   */
  ProjectList getMemberProjectsForProjectGroup(UserSessionKey sessionKey, ProjectKey projectGroupKey,
    Filter filter) throws SearchQuerySyntaxException, InvalidProjectIdException;

  /**
   * forceDeleteEvenIfMemberProjectFound mirrors deleteProject's force flag and declares the same
   * exceptions, but there is no noNotification flag.
   */
  void deleteProjectGroup(UserSessionKey sessionKey, ProjectKey projectGroupKey,
    boolean forceDeleteEvenIfMemberProjectFound)
    throws NoSuchObjectException, ParentRoleUsedInChildProjectsException, ChildProjectsFoundException;

  /**
   * ObjectAlreadyExistsException is declared here; removeProjectGroupAdmin declares
   * InvalidUsernameException instead.
   */
  void makeProjectGroupAdmin(UserSessionKey sessionKey, String username, ProjectPath projectGroupPath)
    throws ObjectAlreadyExistsException, NoSuchObjectException;

  /**
   * Counterpart of makeProjectGroupAdmin, naming the user and the project group path the same way.
   */
  void removeProjectGroupAdmin(UserSessionKey sessionKey, String username,
    ProjectPath projectGroupPath) throws NoSuchObjectException, InvalidUsernameException;

  // tracker fields

  FieldDO[] getAllFields(UserSessionKey sessionKey, FolderKey folderKey) throws NoSuchObjectException;

  /** @return the FieldValueRelationshipDOs whose parent value belongs to the given field */
  Collection getAllFieldRelationshipsByParent(UserSessionKey sessionKey, FieldKey parentFieldKey)
    throws NoSuchObjectException;

  /** @return the field of the folder with that name, such as "Status" of a planning root folder */
  FieldDO getFieldData(UserSessionKey sessionKey, FolderKey folderKey, String fieldName)
    throws NoSuchObjectException;

  // folders

  /** @return the folder's data (a PlanningFolderDO for a planning folder) */
  FolderDO getFolderData(UserSessionKey sessionKey, FolderKey folderKey)
    throws NoSuchObjectException;

  // adapters and external systems (integrations)

  AdapterList listAdapters(UserSessionKey sessionKey, String category);

  /**
   * Adapters are looked up by name here and listed by category in listAdapters.
   */
  AdapterDO getAdapterData(UserSessionKey sessionKey, String adapterName)
    throws NoSuchObjectException;

  /**
   * @param adapterType the name of the adapter
   * @param category the adapter's category, for example "SCM"
   * @param parameters the values of the adapter's parameters
   */
  ExternalSystemDO addExternalSystem(UserSessionKey sessionKey, String title, String description,
    String adapterType, String category, NamedValue[] parameters)
    throws ExternalSystemInvalidException, NoSuchObjectException;

  /** @return a ScmSystemDO for an SCM system */
  ExternalSystemDO getExternalSystemData(UserSessionKey sessionKey, ExternalSystemKey systemKey)
    throws NoSuchObjectException;

  // roles and permissions

  /** @throws NoSuchObjectException if there is no such project or project group */
  ProjectPath getProjectPath(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException;

  /** @return whether the user is a member of the project, directly or through a user group */
  boolean isProjectMember(UserSessionKey sessionKey, ProjectKey projectKey, String username)
    throws NoSuchObjectException, InvalidUsernameException;

  /** @return whether the user may do the site-wide operation, through a site-wide role */
  boolean hasPermissionInSiteWideCluster(UserSessionKey sessionKey, String username,
    Operation operation) throws InvalidUsernameException;

  /**
   * @param objectId the object the operation is for (an integrated application's id), or null
   * @return the projects in which the user may do the operation
   */
  ProjectList getProjectsForOperation(UserSessionKey sessionKey, String username,
    Operation operation, String objectId) throws InvalidUsernameException;

  // integrated applications

  /**
   * Records that the user just used the object of an integrated application, for the user's
   * list of recently used objects.
   */
  void updateIntAppObjectRecentAccess(UserSessionKey sessionKey, UserKey userKey,
    ObjectKey objectKey, String title);
}
