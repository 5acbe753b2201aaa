/*
 * Stands in for the platform's application server. One in-memory object implements SfMain,
 * ServerSession, TestSupport, Search, Template, DocMan, UserService and AccessControlService;
 * ClientSideApiStubFactory and ServiceUtil hand it out. It keeps the users, sessions, projects,
 * groups and the objects and records hung on them that are created through it, and starts with
 * the site administrator named in standin.properties.
 * No licence is installed: isLicenseValid refuses every session.
 */
package com.jalvinex.sf.server.standin;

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
import com.jalvinex.sf.common.SelfParentException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.NameUtil;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.api.docman.DocMan;
import com.jalvinex.sf.server.api.search.Search;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.api.sfmain.CreateUserResult;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.api.template.Template;
import com.jalvinex.sf.server.api.testsupport.TestSupport;
import com.jalvinex.sf.server.services.access.AccessControlService;
import com.jalvinex.sf.server.services.access.rbac.CannotEditProjectAccessException;
import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.application.ApplicationTemplatingException;
import com.jalvinex.sf.server.services.application.NoSuchApplicationException;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.attachment.AttachmentList;
import com.jalvinex.sf.server.services.attachment.AttachmentRow;
import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryRow;
import com.jalvinex.sf.server.services.authentication.InvalidPasswordException;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.authentication.InvalidTokenException;
import com.jalvinex.sf.server.services.authentication.PasswordExpiredException;
import com.jalvinex.sf.server.services.authentication.ServerLoginException;
import com.jalvinex.sf.server.services.authentication.UserLoginException;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentRow;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.DetailedProjectList;
import com.jalvinex.sf.server.services.core.DetailedProjectRow;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectListFilter;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.core.ProjectStatus;
import com.jalvinex.sf.server.services.core.RemoveOnlyProjectAdminException;
import com.jalvinex.sf.server.services.core.VersionInformationList;
import com.jalvinex.sf.server.services.core.VersionInformationRow;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldValueRelationshipDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupMemberList;
import com.jalvinex.sf.server.services.group.GroupRow;
import com.jalvinex.sf.server.services.group.IlLegalGroupMemberAddException;
import com.jalvinex.sf.server.services.group.InvalidGroupnameException;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipRow;
import com.jalvinex.sf.server.services.relationship.InvalidRelationshipException;
import com.jalvinex.sf.server.services.relationship.NoSuchRelationshipException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.search.UnsearchableObjectTypeException;
import com.jalvinex.sf.server.services.user.IllegalUserModificationException;
import com.jalvinex.sf.server.services.user.InvalidUserEmailException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.LastSuperUserException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.services.user.UserService;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.AnonymousUserSessionKey;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.GroupType;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectGroupType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.ServerSessionKey;
import com.jalvinex.sf.server.types.SystemUserSessionKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import com.jalvinex.sf.server.services.integration.AdapterDO;
import com.jalvinex.sf.server.services.integration.AdapterList;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.scm.Scm;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.api.discussion.Discussion;
import com.jalvinex.sf.server.api.rbac.Rbac;
import com.jalvinex.sf.server.api.planning.Planning;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;

/**
 * The in-memory application server. Permissions are held per project: a site administrator may
 * do everything; a project's admins may do everything in it; its members (directly or through a
 * user group of the project) may view it; others may view it when its access level lets them.
 * Site-wide operations (at the root path) belong to site administrators.
 */
public class StandInServer implements SfMain, ServerSession, TestSupport, Search, Template,
  DocMan, UserService, AccessControlService {

  private static final Logger smLogger = Logger.getLogger(StandInServer.class);

  private static final String SETTINGS = "/standin.properties";
  static final String ACTIVE = ProjectStatus.ACTIVE.getValue();
  static final String USER_ACTIVE = UserStatus.ACTIVE.getValue();
  static final String USERNAME_PATTERN = "[A-Za-z0-9][A-Za-z0-9._-]*";
  static final int PUBLIC = 1;
  static final int GATED = 3;
  static final int PRIVATE = 4;

  final Properties mSettings = new Properties();
  final ConfigurationDO mConfig = new ConfigurationDO();
  /** Application name to {root folder name, id prefix of the root folder's key}. */
  final Map<String, String[]> mApplications = new HashMap<String, String[]>();

  final Map<String, UserDO> mUsers = new LinkedHashMap<String, UserDO>();
  final Map<String, String> mPasswords = new HashMap<String, String>();
  final UserDO mNobody;
  final UserDO mSystem;

  final Set<String> mServerSessions = new LinkedHashSet<String>();
  final Map<String, Session> mSessions = new HashMap<String, Session>();
  final Map<String, UserSessionKey> mTokens = new HashMap<String, UserSessionKey>();

  final Map<String, Project> mProjects = new LinkedHashMap<String, Project>();
  final Map<String, Group> mGroups = new LinkedHashMap<String, Group>();
  final Map<String, Item> mItems = new LinkedHashMap<String, Item>();
  /** Path string to the guid of the project or object at that path. */
  final Map<String, String> mPaths = new HashMap<String, String>();

  final Map<String, Attachment> mAttachments = new LinkedHashMap<String, Attachment>();
  final List<Relation> mRelations = new ArrayList<Relation>();
  final Map<String, List<FieldDO>> mFields = new HashMap<String, List<FieldDO>>();

  int mNextId = 1001;

  public StandInServer() {
    try (InputStream in = StandInServer.class.getResourceAsStream(SETTINGS)) {
      if (in == null) {
        throw new SfSystemException(SETTINGS + " not found on the class path");
      }
      mSettings.load(in);
    }
    catch (IOException e) {
      throw new SfSystemException(e);
    }
    for (String name : mSettings.stringPropertyNames()) {
      if (name.startsWith("config.")) {
        setConfiguration(name.substring("config.".length()), mSettings.getProperty(name).trim());
      }
      else if (name.startsWith("application.")) {
        mApplications.put(name.substring("application.".length()),
          mSettings.getProperty(name).trim().split("\\s*,\\s*"));
      }
    }
    mNobody = newUser("nobody", "Nobody", null, false, "system");
    mSystem = newUser("system", "System", null, true, "system");
    String adminName = mSettings.getProperty("admin.username");
    UserDO admin = newUser(adminName, mSettings.getProperty("admin.fullName"),
      mSettings.getProperty("admin.email"), true, "system");
    admin.setLastPasswordChange(new Date());
    mUsers.put(adminName, admin);
    mPasswords.put(adminName, mSettings.getProperty("admin.password"));
  }

  // records

  static class Session {
    final String mUsername;
    final String mJSessionId = UUID.randomUUID().toString().replace("-", "").toUpperCase();

    Session(String username) {
      mUsername = username;
    }
  }

  /** A project, project group or project template. */
  static class Project {
    final ProjectDO mData;
    final Set<String> mMembers = new LinkedHashSet<String>();
    final Set<String> mAdmins = new LinkedHashSet<String>();
    /** Guids of the user groups that are members of the project. */
    final Set<String> mUserGroups = new LinkedHashSet<String>();
    /** Ids of a project group's member projects. */
    final Set<String> mMemberProjects = new LinkedHashSet<String>();
    int mAccessLevel;
    long mQuota;
    /** A template's source project. */
    String mSourceProjectId;

    Project(ProjectDO data) {
      mData = data;
    }

    String guid() {
      return mData.getId().getGuid();
    }

    ProjectPath path() {
      return mData.getPath();
    }

    boolean isGroup() {
      return path().isProjectGroup();
    }

    boolean isTemplate() {
      return path().getPathString().startsWith(ProjectPath.TEMPLATES_BRANCH.getPathString() + ".");
    }

    boolean isNormal() {
      return path().getPathString().startsWith(ProjectPath.PROJECTS_BRANCH.getPathString() + ".");
    }
  }

  static class Group {
    final GroupDO mData;
    final Set<String> mMembers = new LinkedHashSet<String>();

    Group(GroupDO data) {
      mData = data;
    }
  }

  /** A folder or item of a project. */
  static class Item {
    final ObjectKey mKey;
    final ObjectKey mParent;
    final Path mPath;
    final String mTitle;
    final String mCreatedBy;
    final Date mCreated = new Date();
    int mVersion = 1;

    Item(ObjectKey key, ObjectKey parent, Path path, String title, String createdBy) {
      mKey = key;
      mParent = parent;
      mPath = path;
      mTitle = title;
      mCreatedBy = createdBy;
    }
  }

  static class Attachment {
    final ObjectKey mObject;
    final AttachmentRow mRow;

    Attachment(ObjectKey object, AttachmentRow row) {
      mObject = object;
      mRow = row;
    }
  }

  static class Relation {
    final ObjectKey mOrigin;
    final ObjectKey mTarget;
    final String mDescription;
    final String mCreatedBy;
    final Date mCreated = new Date();

    Relation(ObjectKey origin, ObjectKey target, String description, String createdBy) {
      mOrigin = origin;
      mTarget = target;
      mDescription = description;
      mCreatedBy = createdBy;
    }
  }

  // configuration, sessions, licence

  public synchronized ConfigurationDO getConfiguration(UserSessionKey sessionKey) {
    return mConfig;
  }

  /** No licence is installed on this server, so no session holds a valid one. */
  public boolean isLicenseValid(UserSessionKey sessionKey) {
    return false;
  }

  public synchronized UserSessionKey getSessionByOneTimeToken(UserSessionKey systemKey,
    String oneTimeToken) throws InvalidTokenException {
    UserSessionKey key = oneTimeToken == null ? null : mTokens.get(oneTimeToken);
    if (key == null || !mSessions.containsKey(key.getGuid())) {
      throw new InvalidTokenException("Invalid one-time token");
    }
    return key;
  }

  public synchronized String getJSessionId(UserSessionKey sessionKey, String userSessionGuid) {
    Session session = userSessionGuid == null ? null : mSessions.get(userSessionGuid);
    if (session == null) {
      throw new SfSystemException("No such user session: " + userSessionGuid);
    }
    return session.mJSessionId;
  }

  public synchronized void removeOneTimeToken(UserSessionKey systemKey, String oneTimeToken,
    UserSessionKey userSessionKey) {
    if (userSessionKey != null && userSessionKey.equals(mTokens.get(oneTimeToken))) {
      mTokens.remove(oneTimeToken);
    }
  }

  /** @return the message set as "message.&lt;key&gt;" in standin.properties, or null */
  public synchronized String getBroadcastMessage(UserSessionKey sessionKey, String messageKey) {
    return mSettings.getProperty("message." + messageKey);
  }

  public synchronized boolean isUserInScmMode(UserSessionKey sessionKey) {
    return LicenseType.SCM.name().equals(caller(sessionKey).getLicenseType());
  }

  /**
   * No user sets preferences here, so the value is (when useDefault) the default set as
   * "preference.&lt;name&gt;" in standin.properties, else null.
   */
  public synchronized Object getPreferenceValue(UserSessionKey sessionKey, ObjectType objectType,
    String username, ObjectKey objectKey, String name, boolean useDefault)
    throws InvalidUsernameException {
    user(username);
    return useDefault ? mSettings.getProperty("preference." + name) : null;
  }

  // users

  public synchronized UserDO getUserData(UserSessionKey sessionKey, String username)
    throws InvalidUsernameException {
    return copyUser(user(username));
  }

  public synchronized UserDO getCurrentUserData(UserSessionKey sessionKey) {
    return copyUser(caller(sessionKey));
  }

  public synchronized UserDO getUserDataForKey(UserSessionKey sessionKey, UserKey userKey)
    throws NoSuchObjectException {
    UserDO user = userWithKey(userKey);
    if (user == null) {
      throw new NoSuchObjectException("No such user: " + userKey);
    }
    return copyUser(user);
  }

  public synchronized UserDO getViewableUserData(UserSessionKey sessionKey, String username)
    throws InvalidUsernameException {
    return copyUser(user(username));
  }

  public synchronized UserDO getUserDataForEmail(UserSessionKey sessionKey, String email)
    throws InvalidUserEmailException {
    for (UserDO user : mUsers.values()) {
      if (email != null && email.equalsIgnoreCase(user.getEmail())) {
        return copyUser(user);
      }
    }
    throw new InvalidUserEmailException("No user has the email " + email);
  }

  public synchronized UserDO getUserDataForFullname(UserSessionKey sessionKey, String fullName)
    throws InvalidUsernameException {
    for (UserDO user : mUsers.values()) {
      if (fullName != null && fullName.equalsIgnoreCase(user.getFullName())) {
        return copyUser(user);
      }
    }
    throw new InvalidUsernameException("No user has the name " + fullName);
  }

  /**
   * A password that users set for themselves counts as changed; one that someone else sets must
   * be changed at the next login.
   */
  public synchronized void setPassword(UserSessionKey sessionKey, String username,
    char[] newPassword) throws InvalidUsernameException, InvalidPasswordException {
    UserDO by = caller(sessionKey);
    UserDO user = user(username);
    checkPassword(newPassword);
    mPasswords.put(username, new String(newPassword));
    user.setLastPasswordChange(by.getUsername().equals(username) ? new Date() : null);
    changed(user, by);
  }

  public synchronized boolean verifyUserPassword(UserSessionKey sessionKey, char[] username,
    char[] password) {
    String stored = username == null ? null : mPasswords.get(new String(username));
    return stored != null && password != null && stored.equals(new String(password));
  }

  public synchronized CreateUserResult createUser(UserSessionKey sessionKey, String username,
    String email, String fullName, String organization, Locale locale, TimeZone timeZone,
    UserStatus status, LicenseType licenseType, boolean isSuperUser, boolean isRestrictedUser,
    char[] password) throws InvalidUsernameException, NameAlreadyExistsException,
    InvalidPasswordException {
    UserDO by = caller(sessionKey);
    if (username == null || !username.matches(USERNAME_PATTERN)) {
      throw new InvalidUsernameException("Invalid user name: " + username);
    }
    if (mUsers.containsKey(username) || username.equals(mNobody.getUsername())
      || username.equals(mSystem.getUsername())) {
      throw new NameAlreadyExistsException("A user named " + username + " exists");
    }
    checkPassword(password);
    UserDO user = newUser(username, fullName, email, isSuperUser, by.getUsername());
    user.setOrganization(organization);
    user.setLocale(locale == null ? null : locale.toString());
    user.setTimeZone(timeZone == null ? null : timeZone.getID());
    user.setStatus(status.getValue());
    user.setLicenseType(licenseType.name());
    user.setIsRestrictedUser(isRestrictedUser);
    mUsers.put(username, user);
    mPasswords.put(username, new String(password));
    return new CreateUserResult(copyUser(user));
  }

  public synchronized void setUserData(UserSessionKey sessionKey, UserDO userData)
    throws LastSuperUserException, IllegalUserModificationException, NoSuchObjectException,
    VersionMismatchException {
    UserDO by = caller(sessionKey);
    UserDO user = userData.getUsername() == null ? null : mUsers.get(userData.getUsername());
    if (user == null) {
      throw new NoSuchObjectException("No such user: " + userData.getUsername());
    }
    if (userData.getId() != null && !userData.getId().equals(user.getId())) {
      throw new IllegalUserModificationException("The user name of a user cannot be changed");
    }
    if (userData.getVersion() != user.getVersion()) {
      throw new VersionMismatchException("User " + user.getUsername() + " was changed meanwhile");
    }
    if (userData.getIsSuperUser() != user.getIsSuperUser() && !by.getIsSuperUser()) {
      throw new IllegalUserModificationException(
        "Only a site administrator can make or unmake a site administrator");
    }
    String status = userData.getStatus() == null ? user.getStatus() : userData.getStatus();
    if (user.getIsSuperUser() && USER_ACTIVE.equals(user.getStatus())
      && !(userData.getIsSuperUser() && USER_ACTIVE.equals(status))) {
      int activeSuperUsers = 0;
      for (UserDO other : mUsers.values()) {
        if (other.getIsSuperUser() && USER_ACTIVE.equals(other.getStatus())) {
          activeSuperUsers++;
        }
      }
      if (activeSuperUsers == 1) {
        throw new LastSuperUserException("The site needs at least one active site administrator");
      }
    }
    user.setFullName(userData.getFullName());
    user.setEmail(userData.getEmail());
    user.setAlternateEmail1(userData.getAlternateEmail1());
    user.setAlternateEmail2(userData.getAlternateEmail2());
    user.setAlternateEmail3(userData.getAlternateEmail3());
    user.setOrganization(userData.getOrganization());
    user.setIsSuperUser(userData.getIsSuperUser());
    user.setIsRestrictedUser(userData.getIsRestrictedUser());
    user.setLocale(userData.getLocale());
    user.setTimeZone(userData.getTimeZone());
    if (userData.getLicenseType() != null) {
      user.setLicenseType(userData.getLicenseType());
    }
    user.setStatus(status);
    changed(user, by);
  }

  public synchronized UserList listUsers(UserSessionKey sessionKey, Filter filter) {
    List<UserRow> rows = new ArrayList<UserRow>();
    for (UserDO user : mUsers.values()) {
      Map<String, Object> columns = new HashMap<String, Object>();
      columns.put("username", user.getUsername());
      columns.put("fullName", user.getFullName());
      columns.put("email", user.getEmail());
      columns.put("organization", user.getOrganization());
      columns.put("status", user.getStatus());
      if (filter == null || filter.matches(columns)) {
        rows.add(userRow(user));
      }
    }
    return new UserList(rows);
  }

  // projects

  public synchronized ProjectList getProjectList(UserSessionKey sessionKey, Filter filter,
    boolean fetchHierarchyPath) {
    UserDO by = caller(sessionKey);
    List<ProjectRow> rows = new ArrayList<ProjectRow>();
    for (Project project : mProjects.values()) {
      if (project.isNormal() && allowed(by, project.path(), ProjectType.CATEGORY_VIEW.VIEW, true)
        && passes(project, filter)) {
        rows.add(projectRow(new ProjectRow(), project, fetchHierarchyPath));
      }
    }
    return new ProjectList(rows);
  }

  public synchronized ProjectList getProjectListForUser(UserSessionKey sessionKey,
    String callerName, String username, boolean fetchHierarchyPath, Filter filter,
    boolean includeGroupMembership) throws RBACPermissionDeniedException, InvalidUsernameException {
    UserDO by = caller(sessionKey);
    user(username);
    if (!by.getUsername().equals(username) && !by.getIsSuperUser()) {
      throw new RBACPermissionDeniedException("Only " + username
        + " and site administrators may list the projects of " + username);
    }
    List<ProjectRow> rows = new ArrayList<ProjectRow>();
    for (Project project : mProjects.values()) {
      boolean member = includeGroupMembership ? isMember(project, username)
        : project.mMembers.contains(username);
      if (project.isNormal() && member && passes(project, filter)) {
        rows.add(projectRow(new ProjectRow(), project, fetchHierarchyPath));
      }
    }
    return new ProjectList(rows);
  }

  public synchronized ProjectList getSubprojectList(UserSessionKey sessionKey,
    ProjectKey projectKey, boolean fetchHierarchyPath)
    throws NoSuchObjectException, RBACPermissionDeniedException {
    UserDO by = caller(sessionKey);
    Project parent = project(projectKey);
    if (!allowed(by, parent.path(), ProjectType.CATEGORY_VIEW.VIEW, true)) {
      throw new RBACPermissionDeniedException("No permission to view " + parent.path());
    }
    List<ProjectRow> rows = new ArrayList<ProjectRow>();
    for (Project child : childrenOf(parent)) {
      if (allowed(by, child.path(), ProjectType.CATEGORY_VIEW.VIEW, true)) {
        rows.add(projectRow(new ProjectRow(), child, fetchHierarchyPath));
      }
    }
    return new ProjectList(rows);
  }

  public synchronized ProjectDO createProject(UserSessionKey sessionKey, String name,
    String title, String description) throws RBACPermissionDeniedException,
    ObjectAlreadyExistsException, BadParameterException, InvalidNameException {
    if (StringUtil.isEmptyContents(title)) {
      throw new BadParameterException("A project needs a title");
    }
    return copyProject(makeProject(caller(sessionKey), name, title, description), false, true);
  }

  public synchronized ProjectDO getProjectData(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException {
    return copyProject(project(projectKey), false, false);
  }

  public synchronized ProjectDO getProjectData(UserSessionKey sessionKey, ProjectKey projectKey,
    boolean fetchHierarchyPath, boolean fetchParentProject) throws NoSuchObjectException {
    return copyProject(project(projectKey), fetchHierarchyPath, fetchParentProject);
  }

  /** Takes over the title, description and lock of the given data. */
  public synchronized void setProjectData(UserSessionKey sessionKey, ProjectDO projectData)
    throws VersionMismatchException, NoSuchObjectException {
    UserDO by = caller(sessionKey);
    Project project = project((ProjectKey) projectData.getId());
    if (projectData.getVersion() != project.mData.getVersion()) {
      throw new VersionMismatchException(project.path() + " was changed meanwhile");
    }
    project.mData.setTitle(projectData.getTitle());
    project.mData.setDescription(projectData.getDescription());
    project.mData.setLocked(projectData.getLocked());
    changed(project.mData, by);
  }

  /** With force, the child projects are kept and lose their parent. */
  public synchronized void deleteProject(UserSessionKey sessionKey, ProjectKey projectKey,
    boolean noNotification, boolean forceDeleteEvenIfChildFound)
    throws NoSuchObjectException, ChildProjectsFoundException {
    caller(sessionKey);
    Project project = project(projectKey);
    if (!project.isNormal()) {
      throw new NoSuchObjectException("Not a project: " + projectKey);
    }
    List<Project> children = childrenOf(project);
    if (!children.isEmpty() && !forceDeleteEvenIfChildFound) {
      throw new ChildProjectsFoundException(project.path() + " has child projects");
    }
    for (Project child : children) {
      child.mData.setParentProjectId(null);
    }
    removeProject(project);
  }

  public synchronized ProjectKey getProjectKey(UserSessionKey sessionKey, ProjectPath projectPath) {
    Project project = projectAt(projectPath);
    if (project == null) {
      throw new SfSystemException("No project at " + projectPath);
    }
    return (ProjectKey) project.mData.getId();
  }

  /** An empty or null parent id takes the project's parent away. */
  public synchronized void addProjectParent(UserSessionKey sessionKey, String projectId,
    String parentProjectId) throws SelfParentException, InvalidParentProjectException,
    ParentProjectPermissionDeniedException, InvalidProjectIdException,
    InvalidParentProjectIdException, RBACPermissionDeniedException,
    ChangeParentNotAllowedException {
    UserDO by = caller(sessionKey);
    Project project = projectId == null ? null : mProjects.get(projectId);
    if (project == null || !project.isNormal()) {
      throw new InvalidProjectIdException("No such project: " + projectId);
    }
    if (!allowed(by, project.path(), ProjectType.CATEGORY_ADMIN.ADMIN, false)) {
      throw new RBACPermissionDeniedException("No admin permission on " + project.path());
    }
    Project parent = null;
    if (!StringUtil.isEmptyContents(parentProjectId)) {
      if (parentProjectId.trim().equals(projectId)) {
        throw new SelfParentException("A project cannot be its own parent");
      }
      parent = mProjects.get(parentProjectId.trim());
      if (parent == null || !parent.isNormal()) {
        throw new InvalidParentProjectIdException("No such project: " + parentProjectId);
      }
      if (!allowed(by, parent.path(), ProjectType.CATEGORY_ADMIN.ADMIN, false)) {
        throw new ParentProjectPermissionDeniedException("No admin permission on " + parent.path());
      }
      for (Project above = parent; above != null; above = parentOf(above)) {
        if (above == project) {
          throw new InvalidParentProjectException(
            "A project below " + project.path() + " cannot be its parent");
        }
      }
    }
    if (project.mData.getLocked() || (parent != null && parent.mData.getLocked())) {
      throw new ChangeParentNotAllowedException("A locked project's parent cannot be changed");
    }
    project.mData.setParentProjectId(parent == null ? null : (ProjectKey) parent.mData.getId());
    changed(project.mData, by);
  }

  /** @return project id to hierarchy path, for the ids of known projects */
  public synchronized NamedValues getProjectsHierarchy(UserSessionKey sessionKey,
    List<String> projectIds) {
    NamedValues paths = new NamedValues();
    for (String projectId : projectIds) {
      Project project = mProjects.get(projectId);
      if (project != null) {
        paths.put(projectId, hierarchyPath(project));
      }
    }
    return paths;
  }

  public synchronized Integer getProjectAccessLevel(UserSessionKey sessionKey,
    ProjectKey projectKey) {
    Project project = mProjects.get(projectKey.getGuid());
    if (project == null) {
      throw new SfSystemException("No such project: " + projectKey);
    }
    return Integer.valueOf(project.mAccessLevel);
  }

  public synchronized void makeProjectPublic(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException, CannotEditProjectAccessException {
    setAccessLevel(sessionKey, projectKey, PUBLIC);
  }

  public synchronized void makeProjectGatedCommunity(UserSessionKey sessionKey,
    ProjectKey projectKey) throws NoSuchObjectException, CannotEditProjectAccessException {
    setAccessLevel(sessionKey, projectKey, GATED);
  }

  public synchronized void makeProjectPrivate(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException, CannotEditProjectAccessException {
    setAccessLevel(sessionKey, projectKey, PRIVATE);
  }

  /** @return the size of the attachments stored in the project */
  public synchronized long getProjectDiskUsage(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException {
    Project project = project(projectKey);
    long usage = 0;
    for (Attachment attachment : mAttachments.values()) {
      if (project.path().equals(pathOf(attachment.mObject).getProjectPath())) {
        usage += attachment.mRow.getFileSize();
      }
    }
    return usage;
  }

  public synchronized long getProjectQuota(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException {
    return project(projectKey).mQuota;
  }

  public synchronized void setProjectQuota(UserSessionKey sessionKey, ProjectKey projectKey,
    long quota) throws RBACPermissionDeniedException, NoSuchObjectException {
    Project project = project(projectKey);
    if (!allowed(caller(sessionKey), project.path(), ProjectType.CATEGORY_EDIT.EDIT, false)) {
      throw new RBACPermissionDeniedException("No edit permission on " + project.path());
    }
    project.mQuota = quota;
  }

  // project members

  /** @param includeInherited also list the members of the parent projects */
  public synchronized ProjectMemberList getProjectMembers(UserSessionKey sessionKey,
    ProjectKey projectKey, boolean includeInherited) throws NoSuchObjectException {
    Set<String> usernames = new LinkedHashSet<String>();
    for (Project project = project(projectKey); project != null;
      project = includeInherited ? parentOf(project) : null) {
      usernames.addAll(project.mMembers);
    }
    List<ProjectMemberRow> rows = new ArrayList<ProjectMemberRow>();
    for (String username : usernames) {
      UserDO user = mUsers.get(username);
      if (user != null) {
        ProjectMemberRow row = new ProjectMemberRow();
        row.setUsername(user.getUsername());
        row.setFullName(user.getFullName());
        row.setEmail(user.getEmail());
        rows.add(row);
      }
    }
    return new ProjectMemberList(rows);
  }

  public synchronized void addProjectMember(UserSessionKey sessionKey, ProjectKey projectKey,
    String username)
    throws NoSuchObjectException, InvalidUsernameException, RBACPermissionDeniedException {
    Project project = project(projectKey);
    user(username);
    Operation operation = project.isGroup() ? ProjectGroupType.CATEGORY_ADMIN.ADMIN
      : ProjectType.CATEGORY_ADMIN.MANAGE_MEMBERSHIP;
    if (!allowed(caller(sessionKey), project.path(), operation, false)) {
      throw new RBACPermissionDeniedException("No permission to add members to " + project.path());
    }
    project.mMembers.add(username);
  }

  public synchronized void removeProjectMember(UserSessionKey sessionKey, ProjectKey projectKey,
    String username)
    throws NoSuchObjectException, InvalidUsernameException, RemoveOnlyProjectAdminException {
    Project project = project(projectKey);
    user(username);
    if (!project.mMembers.contains(username)) {
      throw new NoSuchObjectException(username + " is not a member of " + project.path());
    }
    if (project.mAdmins.contains(username) && project.mAdmins.size() == 1) {
      throw new RemoveOnlyProjectAdminException(username + " is the only admin of "
        + project.path());
    }
    project.mMembers.remove(username);
    project.mAdmins.remove(username);
  }

  /** @return the users who hold the operation in the folder's project through a role there */
  public synchronized UserList listUsersWithGeneralPermissionNoDefaultAccess(
    UserSessionKey sessionKey, Operation operation, FolderPath folderPath) {
    Project project = projectAt(folderPath.getProjectPath());
    List<UserRow> rows = new ArrayList<UserRow>();
    for (UserDO user : mUsers.values()) {
      if (project != null && hasRole(project, user.getUsername(), operation, folderPath)) {
        rows.add(userRow(user));
      }
    }
    return new UserList(rows);
  }

  public synchronized GroupList getProjectGroups(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException {
    List<GroupRow> rows = new ArrayList<GroupRow>();
    for (String guid : project(projectKey).mUserGroups) {
      rows.add(groupRow(mGroups.get(guid)));
    }
    return new GroupList(rows);
  }

  // permissions and objects

  public synchronized String getApplicationRootFolderName(UserSessionKey sessionKey,
    String applicationName) throws NoSuchApplicationException {
    String[] application = mApplications.get(applicationName);
    if (application == null) {
      throw new NoSuchApplicationException("No such application: " + applicationName);
    }
    return application[0];
  }

  /** The folder part of the path may also be a folder's id. */
  public synchronized ObjectKey getObjectKey(UserSessionKey sessionKey, FolderPath folderPath)
    throws NoSuchObjectException {
    String guid = mPaths.get(folderPath.getPathString());
    if (guid == null) {
      String folder = folderPath.getFolderPathString();
      if (mItems.containsKey(folder) || mProjects.containsKey(folder)) {
        guid = folder;
      }
    }
    if (guid == null) {
      throw new NoSuchObjectException("No folder at " + folderPath);
    }
    return ObjectKey.createObjectKey(guid);
  }

  public synchronized ObjectKey getObjectKey(UserSessionKey sessionKey, String objectId)
    throws NoSuchObjectException {
    ObjectKey key;
    try {
      key = ObjectKey.createObjectKey(objectId);
    }
    catch (IllegalArgumentException e) {
      throw new NoSuchObjectException("No such object: " + objectId);
    }
    pathOf(key);
    return key;
  }

  public synchronized Path getObjectPath(UserSessionKey sessionKey, ObjectKey objectKey)
    throws NoSuchObjectException {
    return pathOf(objectKey);
  }

  /** The key is of the class the folder's id tells, so a release's is a ReleaseKey. */
  public synchronized FolderKey getFolderKey(UserSessionKey sessionKey, FolderPath folderPath) {
    ObjectKey key;
    try {
      key = getObjectKey(sessionKey, folderPath);
    }
    catch (NoSuchObjectException e) {
      throw new SfSystemException(e);
    }
    return key instanceof FolderKey ? (FolderKey) key : new FolderKey(key.getGuid());
  }

  public synchronized ItemKey getItemKey(UserSessionKey sessionKey, ItemPath itemPath) {
    String guid = mPaths.get(itemPath.getPathString());
    if (guid == null || !mItems.containsKey(guid)) {
      throw new SfSystemException("No item at " + itemPath);
    }
    return new ItemKey(guid);
  }
  public synchronized ItemPath getItemPath(UserSessionKey sessionKey, ItemKey itemKey)
    throws NoSuchObjectException {
    Item item = mItems.get(itemKey.getGuid());
    if (item == null || !(item.mPath instanceof ItemPath)) {
      throw new NoSuchObjectException("No such item: " + itemKey);
    }
    return (ItemPath) item.mPath;
  }

  public synchronized boolean hasPermission(UserSessionKey sessionKey, Path path,
    Operation operation) {
    return allowed(caller(sessionKey), path, operation, true);
  }

  /** Permissions are held per project, so the object only needs to be in the project. */
  public synchronized boolean hasPermission(UserSessionKey sessionKey, String username,
    ProjectPath projectPath, Operation operation, ObjectKey objectKey)
    throws InvalidUsernameException {
    UserDO user = username == null ? caller(sessionKey) : user(username);
    return allowed(user, projectPath, operation, true);
  }

  public synchronized boolean hasGeneralPermission(UserSessionKey sessionKey,
    ProjectPath projectPath, Operation operation) {
    return allowed(caller(sessionKey), projectPath, operation, true);
  }

  public synchronized boolean hasGeneralPermission(UserSessionKey sessionKey,
    ProjectPath projectPath, Operation operation, FolderPath folderPath) {
    return allowed(caller(sessionKey), folderPath, operation, true);
  }

  public synchronized boolean hasGeneralPermission(UserSessionKey sessionKey, String username,
    ProjectPath projectPath, Operation operation, FolderPath folderPath)
    throws InvalidUsernameException {
    return allowed(user(username), folderPath, operation, true);
  }

  /** The stand-in's permissions never depend on the licence. */
  public synchronized boolean hasGeneralPermissionIgnoringLicense(UserSessionKey sessionKey,
    ProjectPath projectPath, Operation operation) {
    return allowed(caller(sessionKey), projectPath, operation, true);
  }

  /** User groups hold the member role of a project, which gives the view operations. */
  public synchronized GroupList listGroupsWithGeneralPermission(UserSessionKey sessionKey,
    Operation operation, FolderPath folderPath, boolean includeInherited) {
    Set<String> guids = new LinkedHashSet<String>();
    for (Project project = projectAt(folderPath.getProjectPath()); project != null;
      project = includeInherited ? parentOf(project) : null) {
      if (isViewOperation(operation)) {
        guids.addAll(project.mUserGroups);
      }
    }
    List<GroupRow> rows = new ArrayList<GroupRow>();
    for (String guid : guids) {
      rows.add(groupRow(mGroups.get(guid)));
    }
    return new GroupList(rows);
  }

  /**
   * Lists the admins and (for view operations) the direct members of the object's project; with
   * includeAllGroupmembers also the members of its user groups. Site administrators are listed
   * with includeAllSuperusers, or with includeMemberSuperusers when they are members.
   */
  public synchronized UserList listUsersWithPermissionOnObject(UserSessionKey sessionKey,
    ObjectKey objectKey, Operation operation, boolean includeMemberSuperusers,
    boolean includeAllSuperusers, boolean includeMembers, boolean includeAssignedGroupmembers,
    boolean includeAllGroupmembers, boolean includeRoleMembers)
    throws NoSuchOperationException, NoSuchObjectException {
    Project project = projectAt(pathOf(objectKey).getProjectPath());
    if (!operation.getObjectType().equals(objectKey.getObjectType())) {
      throw new NoSuchOperationException(operation + " is not an operation on "
        + objectKey.getObjectType());
    }
    List<UserRow> rows = new ArrayList<UserRow>();
    for (UserDO user : mUsers.values()) {
      String name = user.getUsername();
      boolean listed;
      if (user.getIsSuperUser()) {
        listed = includeAllSuperusers
          || (includeMemberSuperusers && project != null && isMember(project, name));
      }
      else {
        listed = project != null && (project.mAdmins.contains(name)
          || (isViewOperation(operation) && (project.mMembers.contains(name)
          || (includeAllGroupmembers && isMember(project, name)))));
      }
      if (listed) {
        rows.add(userRow(user));
      }
    }
    return new UserList(rows);
  }

  // user groups

  public synchronized GroupDO createGroup(UserSessionKey sessionKey, String fullName,
    String description) throws InvalidGroupnameException, NameAlreadyExistsException,
    RBACPermissionDeniedException {
    UserDO by = siteAdmin(sessionKey, GroupType.CATEGORY_CREATE.CREATE);
    checkGroupName(fullName, null);
    GroupDO data = new GroupDO();
    data.setId(new GroupKey(newId("group")));
    data.setFullName(fullName);
    data.setDescription(description);
    created(data, by.getUsername());
    mGroups.put(data.getId().getGuid(), new Group(data));
    return copyGroup(data);
  }

  public synchronized GroupDO getGroupData(UserSessionKey sessionKey, GroupKey groupKey)
    throws NoSuchObjectException {
    return copyGroup(group(groupKey).mData);
  }

  public synchronized void setGroupData(UserSessionKey sessionKey, GroupDO groupData)
    throws InvalidGroupnameException, NameAlreadyExistsException, RBACPermissionDeniedException,
    NoSuchObjectException, VersionMismatchException {
    UserDO by = siteAdmin(sessionKey, GroupType.CATEGORY_EDIT.EDIT);
    Group group = group(groupData.getId());
    if (groupData.getVersion() != group.mData.getVersion()) {
      throw new VersionMismatchException(group.mData.getFullName() + " was changed meanwhile");
    }
    checkGroupName(groupData.getFullName(), group);
    group.mData.setFullName(groupData.getFullName());
    group.mData.setDescription(groupData.getDescription());
    changed(group.mData, by);
  }

  public synchronized void deleteGroup(UserSessionKey sessionKey, GroupKey groupKey)
    throws NoSuchObjectException, RBACPermissionDeniedException {
    siteAdmin(sessionKey, GroupType.CATEGORY_DELETE.DELETE);
    group(groupKey);
    mGroups.remove(groupKey.getGuid());
    for (Project project : mProjects.values()) {
      project.mUserGroups.remove(groupKey.getGuid());
    }
    rbac().forgetGroup(groupKey.getGuid());
  }

  public synchronized GroupList listGroups(UserSessionKey sessionKey, Filter filter) {
    List<GroupRow> rows = new ArrayList<GroupRow>();
    for (Group group : mGroups.values()) {
      Map<String, Object> columns = new HashMap<String, Object>();
      columns.put("fullName", group.mData.getFullName());
      columns.put("description", group.mData.getDescription());
      if (filter == null || filter.matches(columns)) {
        rows.add(groupRow(group));
      }
    }
    return new GroupList(rows);
  }

  public synchronized GroupList getUserGroups(UserSessionKey sessionKey, String username)
    throws InvalidUsernameException {
    user(username);
    List<GroupRow> rows = new ArrayList<GroupRow>();
    for (Group group : mGroups.values()) {
      if (group.mMembers.contains(username)) {
        rows.add(groupRow(group));
      }
    }
    return new GroupList(rows);
  }

  public synchronized GroupMemberList getActiveGroupMembers(UserSessionKey sessionKey,
    GroupKey groupKey) throws RBACPermissionDeniedException, NoSuchObjectException {
    siteAdmin(sessionKey, GroupType.CATEGORY_VIEW.VIEW);
    List<UserRow> rows = new ArrayList<UserRow>();
    for (String username : group(groupKey).mMembers) {
      UserDO user = mUsers.get(username);
      if (user != null && USER_ACTIVE.equals(user.getStatus())) {
        rows.add(userRow(user));
      }
    }
    return new GroupMemberList(rows);
  }

  public synchronized void addGroupMember(UserSessionKey sessionKey, GroupKey groupKey,
    String username) throws NoSuchObjectException, RBACPermissionDeniedException,
    InvalidUsernameException, IlLegalGroupMemberAddException {
    siteAdmin(sessionKey, GroupType.CATEGORY_EDIT.ADD_USER);
    Group group = group(groupKey);
    if (!USER_ACTIVE.equals(user(username).getStatus())) {
      throw new IlLegalGroupMemberAddException("Only active users can join a user group");
    }
    group.mMembers.add(username);
  }

  public synchronized void removeGroupMember(UserSessionKey sessionKey, GroupKey groupKey,
    String username)
    throws NoSuchObjectException, InvalidUsernameException, RBACPermissionDeniedException {
    siteAdmin(sessionKey, GroupType.CATEGORY_EDIT.REMOVE_USER);
    Group group = group(groupKey);
    user(username);
    if (!group.mMembers.remove(username)) {
      throw new NoSuchObjectException(username + " is not a member of "
        + group.mData.getFullName());
    }
  }

  // comments, attachments, associations, audit history, versions

  /** No comments are entered here (the applications that write them are not in this tree). */
  public synchronized CommentList listComments(UserSessionKey sessionKey, ObjectKey objectKey)
    throws NoSuchObjectException {
    pathOf(objectKey);
    return new CommentList(new ArrayList<CommentRow>());
  }

  /** Deleted attachments are not kept, so includeDeleted changes nothing. */
  public synchronized AttachmentList listAttachments(UserSessionKey sessionKey,
    ObjectKey objectKey, boolean includeDeleted) {
    knownPath(objectKey);
    List<AttachmentRow> rows = new ArrayList<AttachmentRow>();
    for (Attachment attachment : mAttachments.values()) {
      if (attachment.mObject.equals(objectKey)) {
        rows.add(attachment.mRow);
      }
    }
    return new AttachmentList(rows);
  }

  public synchronized AttachmentDO getAttachmentData(UserSessionKey sessionKey, Path objectPath,
    AttachmentKey attachmentKey) throws NoSuchObjectException {
    Attachment attachment = mAttachments.get(attachmentKey.getGuid());
    if (attachment == null || !pathOf(attachment.mObject).equals(objectPath)) {
      throw new NoSuchObjectException("No attachment " + attachmentKey + " on " + objectPath);
    }
    AttachmentDO data = new AttachmentDO();
    data.setId(attachment.mRow.getId());
    data.setFileName(attachment.mRow.getFileName());
    return data;
  }

  public synchronized void deleteAttachment(UserSessionKey sessionKey, AttachmentKey attachmentKey)
    throws NoSuchObjectException {
    if (mAttachments.remove(attachmentKey.getGuid()) == null) {
      throw new NoSuchObjectException("No such attachment: " + attachmentKey);
    }
  }

  public synchronized void createGenericRelationship(UserSessionKey sessionKey,
    ObjectKey originKey, ObjectKey targetKey, String description)
    throws InvalidRelationshipException, NoSuchObjectException {
    UserDO by = caller(sessionKey);
    pathOf(originKey);
    pathOf(targetKey);
    if (originKey.equals(targetKey)) {
      throw new InvalidRelationshipException("An object cannot be associated with itself");
    }
    if (relation(originKey, targetKey) != null) {
      throw new InvalidRelationshipException(originKey + " is already associated with "
        + targetKey);
    }
    mRelations.add(new Relation(originKey, targetKey, description, by.getUsername()));
  }

  public synchronized void deleteGenericRelationship(UserSessionKey sessionKey,
    ObjectKey originKey, ObjectKey targetKey)
    throws NoSuchRelationshipException, NoSuchObjectException {
    pathOf(originKey);
    pathOf(targetKey);
    Relation relation = relation(originKey, targetKey);
    if (relation == null) {
      throw new NoSuchRelationshipException(originKey + " is not associated with " + targetKey);
    }
    mRelations.remove(relation);
  }

  public synchronized GenericRelationshipList listGenericRelationships(UserSessionKey sessionKey,
    ObjectKey objectKey) throws NoSuchObjectException {
    pathOf(objectKey);
    List<GenericRelationshipRow> rows = new ArrayList<GenericRelationshipRow>();
    for (Relation relation : mRelations) {
      if (relation.mOrigin.equals(objectKey) || relation.mTarget.equals(objectKey)) {
        GenericRelationshipRow row = new GenericRelationshipRow();
        row.setCreatedBy(relation.mCreatedBy);
        row.setCreatorFullName(fullNameOf(relation.mCreatedBy));
        row.setDateCreated(relation.mCreated);
        row.setDateLastModified(relation.mCreated);
        row.setForwardDescription(relation.mDescription);
        row.setOriginId(relation.mOrigin);
        row.setOriginTitle(titleOf(relation.mOrigin));
        row.setOriginVersion(versionOf(relation.mOrigin));
        row.setTargetId(relation.mTarget);
        row.setTargetTitle(titleOf(relation.mTarget));
        row.setTargetVersion(versionOf(relation.mTarget));
        rows.add(row);
      }
    }
    return new GenericRelationshipList(rows);
  }

  /** No audit entries are written here (the applications that write them are not in this tree). */
  public synchronized AuditHistoryList getAuditHistory(UserSessionKey sessionKey,
    ObjectKey objectKey, Filter filter, boolean translateFields) throws NoSuchObjectException {
    pathOf(objectKey);
    return new AuditHistoryList(new ArrayList<AuditHistoryRow>());
  }

  /** @return the current version of each folder and item right in the folder */
  public synchronized VersionInformationList getVersionInformationList(UserSessionKey sessionKey,
    FolderKey folderKey) throws NoSuchObjectException {
    Path folderPath = pathOf(folderKey);
    if (!(folderPath instanceof FolderPath)) {
      throw new NoSuchObjectException("Not a folder: " + folderKey);
    }
    List<VersionInformationRow> rows = new ArrayList<VersionInformationRow>();
    for (Item item : mItems.values()) {
      Path parent = item.mPath instanceof ItemPath ? ((ItemPath) item.mPath).getFolderPath()
        : item.mPath instanceof FolderPath ? ((FolderPath) item.mPath).getParentFolderPath() : null;
      if (folderPath.equals(parent)) {
        VersionInformationRow row = new VersionInformationRow();
        row.setId(item.mKey);
        row.setVersion(item.mVersion);
        row.setCreatedBy(item.mCreatedBy);
        row.setDateCreated(item.mCreated);
        rows.add(row);
      }
    }
    return new VersionInformationList(rows);
  }

  // project groups

  /** The group's name is made from its title. */
  public synchronized ProjectDO createProjectGroup(UserSessionKey sessionKey, String title,
    String description) throws RBACPermissionDeniedException, ObjectAlreadyExistsException,
    BadParameterException, InvalidNameException {
    UserDO by = siteAdmin(sessionKey, ProjectGroupType.CATEGORY_CREATE.CREATE);
    if (StringUtil.isEmptyContents(title)) {
      throw new BadParameterException("A project group needs a title");
    }
    String name = title.trim().toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", "_");
    if (!NameUtil.isValidSfName(name)) {
      throw new InvalidNameException("No project group name can be made from " + title);
    }
    ProjectPath path =
      new ProjectPath(ProjectPath.PROJECT_GROUPS_BRANCH.getPathString() + "." + name);
    if (mPaths.containsKey(path.getPathString())) {
      throw new ObjectAlreadyExistsException("A project group " + path + " exists");
    }
    return copyProject(newProject(newId("proj"), path, title, description, by), false, true);
  }

  public synchronized void addProjectToProjectGroup(UserSessionKey sessionKey,
    String[] projectIds, String projectGroupId)
    throws InvalidProjectIdException, InvalidProjectGroupMemberException {
    Project group = projectGroup(projectGroupId);
    for (String projectId : projectIds) {
      Project project = mProjects.get(projectId);
      if (project == null) {
        throw new InvalidProjectIdException("No such project: " + projectId);
      }
      if (!project.isNormal()) {
        throw new InvalidProjectGroupMemberException("Only projects can join a project group: "
          + projectId);
      }
    }
    group.mMemberProjects.addAll(Arrays.asList(projectIds));
  }

  public synchronized void removeProjectsFromProjectGroup(UserSessionKey sessionKey,
    String[] projectIds, String projectGroupId) throws InvalidProjectIdException {
    Project group = projectGroup(projectGroupId);
    for (String projectId : projectIds) {
      if (!group.mMemberProjects.contains(projectId)) {
        throw new InvalidProjectIdException(projectId + " is not in " + group.path());
      }
    }
    group.mMemberProjects.removeAll(Arrays.asList(projectIds));
  }

  public synchronized DetailedProjectList listProjectGroups(UserSessionKey sessionKey,
    Filter filter) {
    List<DetailedProjectRow> rows = new ArrayList<DetailedProjectRow>();
    for (Project project : mProjects.values()) {
      if (project.isGroup() && passes(project, filter)) {
        rows.add(groupProjectRow(project));
      }
    }
    return new DetailedProjectList(rows);
  }

  public synchronized DetailedProjectList getProjectGroupsForProject(UserSessionKey sessionKey,
    String projectId) throws InvalidProjectIdException {
    Project project = projectId == null ? null : mProjects.get(projectId);
    if (project == null || !project.isNormal()) {
      throw new InvalidProjectIdException("No such project: " + projectId);
    }
    List<DetailedProjectRow> rows = new ArrayList<DetailedProjectRow>();
    for (Project group : mProjects.values()) {
      if (group.isGroup() && group.mMemberProjects.contains(projectId)) {
        rows.add(groupProjectRow(group));
      }
    }
    return new DetailedProjectList(rows);
  }

  public synchronized ProjectList getMemberProjectsForProjectGroup(UserSessionKey sessionKey,
    ProjectKey projectGroupKey, Filter filter) throws InvalidProjectIdException {
    List<ProjectRow> rows = new ArrayList<ProjectRow>();
    for (String projectId : projectGroup(projectGroupKey.getGuid()).mMemberProjects) {
      Project project = mProjects.get(projectId);
      if (passes(project, filter)) {
        rows.add(projectRow(new ProjectRow(), project, false));
      }
    }
    return new ProjectList(rows);
  }

  public synchronized void deleteProjectGroup(UserSessionKey sessionKey,
    ProjectKey projectGroupKey, boolean forceDeleteEvenIfMemberProjectFound)
    throws NoSuchObjectException, ChildProjectsFoundException {
    Project group = project(projectGroupKey);
    if (!group.isGroup()) {
      throw new NoSuchObjectException("Not a project group: " + projectGroupKey);
    }
    if (!group.mMemberProjects.isEmpty() && !forceDeleteEvenIfMemberProjectFound) {
      throw new ChildProjectsFoundException(group.path() + " has member projects");
    }
    removeProject(group);
  }

  public synchronized void makeProjectGroupAdmin(UserSessionKey sessionKey, String username,
    ProjectPath projectGroupPath) throws ObjectAlreadyExistsException, NoSuchObjectException {
    Project group = projectAt(projectGroupPath);
    if (group == null || !group.isGroup() || !mUsers.containsKey(username)) {
      throw new NoSuchObjectException("No project group " + projectGroupPath + " or user "
        + username);
    }
    if (group.mAdmins.contains(username)) {
      throw new ObjectAlreadyExistsException(username + " is already an admin of "
        + projectGroupPath);
    }
    group.mAdmins.add(username);
    group.mMembers.add(username);
  }

  public synchronized void removeProjectGroupAdmin(UserSessionKey sessionKey, String username,
    ProjectPath projectGroupPath) throws NoSuchObjectException, InvalidUsernameException {
    Project group = projectAt(projectGroupPath);
    if (group == null || !group.isGroup()) {
      throw new NoSuchObjectException("No project group at " + projectGroupPath);
    }
    user(username);
    if (!group.mAdmins.remove(username)) {
      throw new NoSuchObjectException(username + " is not an admin of " + projectGroupPath);
    }
  }

  // roles and permissions: roles are kept by the rbac part

  public synchronized ProjectPath getProjectPath(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException {
    return project(projectKey).path();
  }

  public synchronized boolean isProjectMember(UserSessionKey sessionKey, ProjectKey projectKey,
    String username) throws NoSuchObjectException, InvalidUsernameException {
    return isMember(project(projectKey), user(username).getUsername());
  }

  public synchronized boolean hasPermissionInSiteWideCluster(UserSessionKey sessionKey,
    String username, Operation operation) throws InvalidUsernameException {
    return rbac().hasPermissionInSiteWideCluster(username, operation);
  }

  /**
   * An object id (an integrated application's) narrows the projects to those the application is
   * enabled in, and the operation is checked on its link there.
   */
  public synchronized ProjectList getProjectsForOperation(UserSessionKey sessionKey,
    String username, Operation operation, String objectId) throws InvalidUsernameException {
    UserDO user = user(username);
    List<ProjectRow> rows = new ArrayList<ProjectRow>();
    for (Project project : mProjects.values()) {
      Path where = objectId == null ? project.path() : pluggable().linkFolder(project, objectId);
      if (project.isNormal() && where != null && allowed(user, where, operation, true)) {
        rows.add(projectRow(new ProjectRow(), project, false));
      }
    }
    return new ProjectList(rows);
  }

  StandInDiscussion discussion() {
    return (StandInDiscussion) ClientSideApiStubFactory.getClientSideApiStub(Discussion.class);
  }

  StandInRbac rbac() {
    return (StandInRbac) ClientSideApiStubFactory.getClientSideApiStub(Rbac.class);
  }
  // tracker fields

  public synchronized FieldDO[] getAllFields(UserSessionKey sessionKey, FolderKey folderKey)
    throws NoSuchObjectException {
    if (!mItems.containsKey(folderKey.getGuid())) {
      throw new NoSuchObjectException("No such folder: " + folderKey);
    }
    List<FieldDO> fields = mFields.get(folderKey.getGuid());
    return fields == null ? new FieldDO[0] : fields.toArray(new FieldDO[fields.size()]);
  }

  /** No field value relationships are entered here, so a known field has none. */
  public synchronized Collection getAllFieldRelationshipsByParent(UserSessionKey sessionKey,
    FieldKey parentFieldKey) throws NoSuchObjectException {
    boolean known = false;
    for (List<FieldDO> fields : mFields.values()) {
      for (FieldDO field : fields) {
        known |= parentFieldKey.equals(field.getId());
      }
    }
    if (!known) {
      throw new NoSuchObjectException("No such field: " + parentFieldKey);
    }
    return new ArrayList<FieldValueRelationshipDO>();
  }

  // planning folders and fields (StandInPlanning)

  public synchronized FieldDO getFieldData(UserSessionKey sessionKey, FolderKey folderKey,
    String fieldName) throws NoSuchObjectException {
    return planning().getFieldData(sessionKey, folderKey, fieldName);
  }

  public synchronized FolderDO getFolderData(UserSessionKey sessionKey, FolderKey folderKey)
    throws NoSuchObjectException {
    return planning().getFolderData(sessionKey, folderKey);
  }

  StandInPlanning planning() {
    return (StandInPlanning) ClientSideApiStubFactory.getClientSideApiStub(Planning.class);
  }

  // integrated applications (StandInPluggableComponents)

  public synchronized void updateIntAppObjectRecentAccess(UserSessionKey sessionKey,
    UserKey userKey, ObjectKey objectKey, String title) {
    pluggable().updateRecentAccess(userKey, objectKey, title);
  }

  StandInPluggableComponents pluggable() {
    return (StandInPluggableComponents) ClientSideApiStubFactory
      .getClientSideApiStub(PluggableComponents.class);
  }
  // ServerSession

  /** The secret is the server shared secret of sf-configuration.properties. */
  public synchronized ServerSessionKey createServerSession(char[] sharedSecret)
    throws ServerLoginException {
    String secret = SfConfiguration.getConfiguration().getServerSharedSecret();
    if (sharedSecret == null || !secret.equals(new String(sharedSecret))) {
      throw new ServerLoginException("Wrong shared secret");
    }
    String guid = UUID.randomUUID().toString();
    mServerSessions.add(guid);
    return new ServerSessionKey(guid);
  }

  /**
   * A user whose password was set by someone else (or never changed) must change it first, so
   * the session is refused unless ignorePasswordExpiry.
   */
  public synchronized UserSessionKey createUserSession(ServerSessionKey serverKey,
    String clientSessionId, char[] username, char[] password, String[] clients,
    boolean firstFlag, boolean ignorePasswordExpiry, boolean lastFlag)
    throws UserLoginException, InvalidSessionKeyException {
    checkServerSession(serverKey);
    String name = username == null ? null : new String(username);
    UserDO user = name == null ? null : mUsers.get(name);
    if (user == null || !verifyUserPassword(null, username, password)
      || !USER_ACTIVE.equals(user.getStatus())) {
      throw new UserLoginException("Wrong user name or password");
    }
    if (user.getLastPasswordChange() == null && !ignorePasswordExpiry) {
      throw new PasswordExpiredException("The password of " + name + " must be changed");
    }
    return openSession(name);
  }

  public synchronized UserSessionKey createUserSessionWithToken(ServerSessionKey serverKey,
    String clientSessionId, String username, String oneTimeToken, String[] clients)
    throws UserLoginException, InvalidSessionKeyException, InvalidTokenException {
    checkServerSession(serverKey);
    Session owner = mSessions.get(getSessionByOneTimeToken(null, oneTimeToken).getGuid());
    UserDO user = mUsers.get(username);
    if (!owner.mUsername.equals(username) || user == null
      || !USER_ACTIVE.equals(user.getStatus())) {
      throw new UserLoginException("The token is not one of " + username);
    }
    mTokens.remove(oneTimeToken);
    return openSession(username);
  }

  public synchronized void deleteUserSession(ServerSessionKey serverKey,
    UserSessionKey userSessionKey) throws InvalidSessionKeyException {
    checkServerSession(serverKey);
    if (userSessionKey != null && mSessions.remove(userSessionKey.getGuid()) != null) {
      mTokens.values().removeIf(userSessionKey::equals);
    }
  }

  // TestSupport

  /** @return the setting "testsupport.distortScmRequestKeys" */
  public synchronized boolean isDistortScmRequestKeysMode(UserSessionKey sessionKey) {
    return Boolean.parseBoolean(mSettings.getProperty("testsupport.distortScmRequestKeys"));
  }

  // Search

  /**
   * Searches the stored projects (by name, title and description), users (by user name, full
   * name and email) and posts (see StandInDiscussion.findPosts). Every word of the query must
   * occur; "*" stands for any text.
   */
  public synchronized Object findSomething(UserSessionKey sessionKey, String query,
    ObjectType objectType, ProjectPath[] projectPaths, boolean searchTitles,
    boolean searchAttachments, boolean searchComments, boolean searchDescriptions)
    throws SearchQuerySyntaxException, UnsearchableObjectTypeException {
    UserDO by = caller(sessionKey);
    if (query == null || query.replace("*", "").trim().isEmpty()) {
      throw new SearchQuerySyntaxException("The query holds no words");
    }
    String[] words = query.replace("*", " ").trim().toLowerCase(Locale.ENGLISH).split("\\s+");
    if (ProjectType.getType().equals(objectType)) {
      List<ProjectRow> rows = new ArrayList<ProjectRow>();
      for (Project project : mProjects.values()) {
        if (project.isNormal() && allowed(by, project.path(), ProjectType.CATEGORY_VIEW.VIEW, true)
          && (projectPaths == null || Arrays.asList(projectPaths).contains(project.path()))
          && containsAll(words, project.path().getPathString(), project.mData.getTitle(),
          project.mData.getDescription())) {
          rows.add(projectRow(new ProjectRow(), project, false));
        }
      }
      return new ProjectList(rows);
    }
    if (UserType.getType().equals(objectType)) {
      List<UserRow> rows = new ArrayList<UserRow>();
      for (UserDO user : mUsers.values()) {
        if (containsAll(words, user.getUsername(), user.getFullName(), user.getEmail())) {
          rows.add(userRow(user));
        }
      }
      return new UserList(rows);
    }
    if (PostType.getType().equals(objectType)) {
      return discussion().findPosts(sessionKey, words, projectPaths, searchAttachments);
    }
    throw new UnsearchableObjectTypeException("The search holds no objects of type " + objectType);
  }

  public synchronized Object findSomething(UserSessionKey sessionKey, String query,
    ObjectType objectType, ProjectPath[] projectPaths, boolean searchTitles,
    boolean searchAttachments, boolean searchComments, boolean searchDescriptions,
    boolean fifthFlag) throws SearchQuerySyntaxException, UnsearchableObjectTypeException {
    return findSomething(sessionKey, query, objectType, projectPaths, searchTitles,
      searchAttachments, searchComments, searchDescriptions);
  }

  /** The search reads the stored objects themselves, so indexing only checks the project. */
  public synchronized void indexProjectContents(UserSessionKey sessionKey, ProjectKey projectKey) {
    smLogger.info("Index of " + knownPath(projectKey) + " is up to date");
  }

  public synchronized void indexFolderContents(UserSessionKey sessionKey, FolderKey folderKey) {
    smLogger.info("Index of " + knownPath(folderKey) + " is up to date");
  }

  public synchronized void indexObject(UserSessionKey sessionKey, ObjectKey objectKey) {
    smLogger.info("Index of " + knownPath(objectKey) + " is up to date");
  }

  // Template

  /**
   * A template keeps its source project; the content choices are not kept (nothing here reads
   * them).
   */
  public synchronized ProjectDO createOrReplaceProjectTemplate(UserSessionKey sessionKey,
    ProjectKey projectKey, String title, String description, String[] contentChoices,
    String templateId, boolean replaceAll)
    throws RBACPermissionDeniedException, ObjectAlreadyExistsException, NoSuchObjectException {
    UserDO by = caller(sessionKey);
    if (!by.getIsSuperUser()) {
      throw new RBACPermissionDeniedException("Only site administrators make templates");
    }
    Project source = project(projectKey);
    Project template;
    if (StringUtil.isEmptyContents(templateId)) {
      for (Project other : mProjects.values()) {
        if (other.isTemplate() && other.mData.getTitle().equalsIgnoreCase(title)) {
          throw new ObjectAlreadyExistsException("A template titled " + title + " exists");
        }
      }
      String guid = newId("proj");
      template = newProject(guid,
        new ProjectPath(ProjectPath.TEMPLATES_BRANCH.getPathString() + "." + guid), title,
        description, by);
    }
    else {
      template = mProjects.get(templateId);
      if (template == null || !template.isTemplate()) {
        throw new NoSuchObjectException("No such template: " + templateId);
      }
      template.mData.setTitle(title);
      template.mData.setDescription(description);
      changed(template.mData, by);
    }
    template.mSourceProjectId = source.guid();
    return copyProject(template, false, true);
  }

  /**
   * Makes a project like createProject, with the access level and the folders of the template's
   * source project (the stand-in holds no other application content).
   */
  public synchronized ProjectDO createProjectFromTemplate(UserSessionKey sessionKey,
    ProjectKey templateKey, String name, String title, String description)
    throws RBACPermissionDeniedException, ObjectAlreadyExistsException,
    ApplicationTemplatingException, InvalidNameException {
    UserDO by = caller(sessionKey);
    Project template = mProjects.get(templateKey.getGuid());
    if (template == null || !template.isTemplate()) {
      throw new ApplicationTemplatingException("No such template: " + templateKey);
    }
    if (StringUtil.isEmptyContents(title)) {
      throw new InvalidNameException("A project needs a title");
    }
    Project project = makeProject(by, name, title, description);
    Project source = mProjects.get(template.mSourceProjectId);
    if (source != null) {
      project.mAccessLevel = source.mAccessLevel;
      String from = source.path().getPathString() + "/";
      for (Item item : new ArrayList<Item>(mItems.values())) {
        String path = item.mPath.getPathString();
        if (item.mPath instanceof FolderPath && path.startsWith(from)
          && !mPaths.containsKey(project.path().getPathString() + "/" + path.substring(from.length()))) {
          FolderPath copy = FolderPath.createFolderPathFromString(
            project.path().getPathString() + "/" + path.substring(from.length()));
          ObjectKey key = ObjectKey.createObjectKey(newId(ObjectType.prefixOf(item.mKey.getGuid())));
          enter(key, null, copy, item.mTitle, by.getUsername());
        }
      }
    }
    return copyProject(project, false, true);
  }

  public synchronized ProjectList listTemplates(UserSessionKey sessionKey, Filter filter) {
    List<ProjectRow> rows = new ArrayList<ProjectRow>();
    for (Project project : mProjects.values()) {
      if (project.isTemplate() && passes(project, filter)) {
        rows.add(projectRow(new ProjectRow(), project, false));
      }
    }
    return new ProjectList(rows);
  }

  // DocMan

  public synchronized DocumentReviewDO getDocumentReviewData(UserSessionKey sessionKey,
    DocumentReviewKey reviewKey) throws NoSuchObjectException {
    Item review = mItems.get(reviewKey.getGuid());
    if (review == null || !(review.mParent instanceof DocumentVersionKey)) {
      throw new NoSuchObjectException("No such document review: " + reviewKey);
    }
    DocumentReviewDO data = new DocumentReviewDO();
    data.setDocumentVersionKey((DocumentVersionKey) review.mParent);
    return data;
  }

  public synchronized DocumentDO getDocumentData(UserSessionKey sessionKey,
    DocumentVersionKey versionKey) throws NoSuchObjectException {
    Item version = mItems.get(versionKey.getGuid());
    if (version == null || !(version.mPath instanceof ItemPath)) {
      throw new NoSuchObjectException("No such document version: " + versionKey);
    }
    DocumentDO data = new DocumentDO();
    data.setId(version.mKey);
    data.setPath((ItemPath) version.mPath);
    data.setTitle(version.mTitle);
    String folderGuid = mPaths.get(((ItemPath) version.mPath).getFolderPath().getPathString());
    Item folder = folderGuid == null ? null : mItems.get(folderGuid);
    if (folder != null && folder.mKey instanceof FolderKey) {
      data.setFolderId((FolderKey) folder.mKey);
    }
    data.setCreatedBy(version.mCreatedBy);
    data.setCreatedDate(version.mCreated);
    data.setVersion(version.mVersion);
    return data;
  }

  // UserService

  public synchronized UserDO getNobodyUserData() {
    return copyUser(mNobody);
  }

  /** Login times are not kept. */
  public synchronized void updateLoginTime(String username) {
  }

  public synchronized UserDO getUserData(String username) throws InvalidUsernameException {
    return copyUser(user(username));
  }

  // AccessControlService

  public synchronized boolean hasGeneralPermission(String username, ProjectPath projectPath,
    Operation operation) throws InvalidUsernameException {
    return allowed(user(username), projectPath, operation, true);
  }

  // adapters and external systems: served by the SCM part

  public AdapterList listAdapters(UserSessionKey sessionKey, String category) {
    return scm().listAdapters(sessionKey, category);
  }

  public AdapterDO getAdapterData(UserSessionKey sessionKey, String adapterName)
    throws NoSuchObjectException {
    return scm().getAdapterData(sessionKey, adapterName);
  }

  public ExternalSystemDO addExternalSystem(UserSessionKey sessionKey, String title,
    String description, String adapterType, String category, NamedValue[] parameters)
    throws ExternalSystemInvalidException, NoSuchObjectException {
    return scm().addExternalSystem(sessionKey, title, description, adapterType, category,
      parameters);
  }

  public ExternalSystemDO getExternalSystemData(UserSessionKey sessionKey,
    ExternalSystemKey systemKey) throws NoSuchObjectException {
    return scm().getExternalSystemData(sessionKey, systemKey);
  }

  StandInScm scm() {
    return (StandInScm) ClientSideApiStubFactory.getClientSideApiStub(Scm.class);
  }

  // helpers: permissions

  /**
   * @param path the project, or the folder or item the operation is on; at the root, the
   *          site-wide roles count
   * @param defaultAccess whether the project's access level counts, besides roles
   */
  boolean allowed(UserDO user, Path path, Operation operation, boolean defaultAccess) {
    if (user.getIsSuperUser()) {
      return true;
    }
    Project project = path == null ? null : projectAt(path.getProjectPath());
    if (project == null) {
      return path != null && path.getProjectPath().equals(ProjectPath.ROOT_PROJECT_PATH)
        && rbac().grants(user.getUsername(), path, operation);
    }
    if (hasRole(project, user.getUsername(), operation, path)) {
      return true;
    }
    return defaultAccess && isViewOperation(operation)
      && (project.mAccessLevel == PUBLIC || (project.mAccessLevel == GATED && user != mNobody));
  }

  /** Admins may do everything in the project, members view it; roles grant their clusters. */
  boolean hasRole(Project project, String username, Operation operation, Path path) {
    return project.mAdmins.contains(username)
      || (isViewOperation(operation) && isMember(project, username))
      || rbac().grants(username, path, operation);
  }

  boolean isMember(Project project, String username) {
    if (project.mMembers.contains(username)) {
      return true;
    }
    for (String guid : project.mUserGroups) {
      Group group = mGroups.get(guid);
      if (group != null && group.mMembers.contains(username)) {
        return true;
      }
    }
    return false;
  }

  static boolean isViewOperation(Operation operation) {
    return operation.getName().startsWith("view.") || operation.getName().startsWith("info.");
  }

  /** @return the caller, if a site administrator */
  UserDO siteAdmin(UserSessionKey sessionKey, Operation operation)
    throws RBACPermissionDeniedException {
    UserDO by = caller(sessionKey);
    if (!allowed(by, ProjectPath.ROOT_PROJECT_PATH, operation, false)) {
      throw new RBACPermissionDeniedException("Only site administrators may " + operation);
    }
    return by;
  }

  // helpers: lookups

  UserDO caller(UserSessionKey sessionKey) {
    if (AnonymousUserSessionKey.KEY.equals(sessionKey)) {
      return mNobody;
    }
    if (SystemUserSessionKey.KEY.equals(sessionKey)) {
      return mSystem;
    }
    Session session = sessionKey == null ? null : mSessions.get(sessionKey.getGuid());
    UserDO user = session == null ? null : mUsers.get(session.mUsername);
    if (user == null) {
      throw new SfSystemException("Invalid session key: " + sessionKey);
    }
    return user;
  }

  UserDO user(String username) throws InvalidUsernameException {
    UserDO user = username == null ? null : mUsers.get(username);
    if (user == null) {
      throw new InvalidUsernameException("No such user: " + username);
    }
    return user;
  }

  Project project(ObjectKey projectKey) throws NoSuchObjectException {
    Project project = projectKey == null ? null : mProjects.get(projectKey.getGuid());
    if (project == null) {
      throw new NoSuchObjectException("No such project: " + projectKey);
    }
    return project;
  }

  Project projectGroup(String projectGroupId) throws InvalidProjectIdException {
    Project group = projectGroupId == null ? null : mProjects.get(projectGroupId);
    if (group == null || !group.isGroup()) {
      throw new InvalidProjectIdException("No such project group: " + projectGroupId);
    }
    return group;
  }

  Project projectAt(ProjectPath path) {
    String guid = mPaths.get(path.getPathString());
    return guid == null ? null : mProjects.get(guid);
  }

  Project parentOf(Project project) {
    ProjectKey parent = project.mData.getParentProjectId();
    return parent == null ? null : mProjects.get(parent.getGuid());
  }

  List<Project> childrenOf(Project project) {
    List<Project> children = new ArrayList<Project>();
    for (Project other : mProjects.values()) {
      if (parentOf(other) == project) {
        children.add(other);
      }
    }
    return children;
  }

  Group group(ObjectKey groupKey) throws NoSuchObjectException {
    Group group = groupKey == null ? null : mGroups.get(groupKey.getGuid());
    if (group == null) {
      throw new NoSuchObjectException("No such user group: " + groupKey);
    }
    return group;
  }

  UserDO userWithKey(ObjectKey key) {
    for (UserDO user : mUsers.values()) {
      if (user.getId().equals(key)) {
        return user;
      }
    }
    return null;
  }

  /** Users and user groups belong to the whole site, so their path is the root path. */
  Path pathOf(ObjectKey key) throws NoSuchObjectException {
    String guid = key.getGuid();
    if (mProjects.containsKey(guid)) {
      return mProjects.get(guid).path();
    }
    if (mItems.containsKey(guid)) {
      return mItems.get(guid).mPath;
    }
    if (mAttachments.containsKey(guid)) {
      return pathOf(mAttachments.get(guid).mObject);
    }
    if (mGroups.containsKey(guid) || userWithKey(key) != null) {
      return ProjectPath.ROOT_PROJECT_PATH;
    }
    throw new NoSuchObjectException("No such object: " + guid);
  }

  Path knownPath(ObjectKey key) {
    try {
      return pathOf(key);
    }
    catch (NoSuchObjectException e) {
      throw new SfSystemException(e);
    }
  }

  String titleOf(ObjectKey key) {
    String guid = key.getGuid();
    if (mProjects.containsKey(guid)) {
      return mProjects.get(guid).mData.getTitle();
    }
    if (mItems.containsKey(guid)) {
      return mItems.get(guid).mTitle;
    }
    if (mGroups.containsKey(guid)) {
      return mGroups.get(guid).mData.getFullName();
    }
    UserDO user = userWithKey(key);
    return user != null ? user.getFullName() : null;
  }

  int versionOf(ObjectKey key) {
    String guid = key.getGuid();
    if (mProjects.containsKey(guid)) {
      return mProjects.get(guid).mData.getVersion();
    }
    if (mItems.containsKey(guid)) {
      return mItems.get(guid).mVersion;
    }
    if (mGroups.containsKey(guid)) {
      return mGroups.get(guid).mData.getVersion();
    }
    UserDO user = userWithKey(key);
    return user != null ? user.getVersion() : 0;
  }

  String fullNameOf(String username) {
    UserDO user = mUsers.get(username);
    return user == null ? null : user.getFullName();
  }

  Relation relation(ObjectKey originKey, ObjectKey targetKey) {
    for (Relation relation : mRelations) {
      if (relation.mOrigin.equals(originKey) && relation.mTarget.equals(targetKey)) {
        return relation;
      }
    }
    return null;
  }

  // helpers: changes

  String newId(String prefix) {
    return prefix + mNextId++;
  }

  UserDO newUser(String username, String fullName, String email, boolean superUser,
    String createdBy) {
    UserDO user = new UserDO();
    user.setId(new UserKey(newId("user")));
    user.setUsername(username);
    user.setFullName(fullName);
    user.setEmail(email);
    user.setIsSuperUser(superUser);
    user.setStatus(USER_ACTIVE);
    user.setLicenseType(LicenseType.ALM.name());
    created(user, createdBy);
    return user;
  }

  Project makeProject(UserDO by, String name, String title, String description)
    throws RBACPermissionDeniedException, ObjectAlreadyExistsException, InvalidNameException {
    if (!allowed(by, ProjectPath.ROOT_PROJECT_PATH, ProjectType.CATEGORY_CREATE.CREATE_PROJECT,
      false)) {
      throw new RBACPermissionDeniedException("Only site administrators may create projects");
    }
    if (!NameUtil.isValidSfName(name)) {
      throw new InvalidNameException("Invalid project name: " + name);
    }
    ProjectPath path = new ProjectPath(ProjectPath.PROJECTS_BRANCH.getPathString() + "." + name);
    if (mPaths.containsKey(path.getPathString())) {
      throw new ObjectAlreadyExistsException("A project " + path + " exists");
    }
    Project project = newProject(newId("proj"), path, title, description, by);
    for (Map.Entry<String, String[]> application : mApplications.entrySet()) {
      FolderPath rootFolder = new FolderPath(path, application.getValue()[0]);
      String prefix = application.getValue()[1];
      if (prefix.equals(ObjectType.prefixOf(project.guid()))) {
        mPaths.put(rootFolder.getPathString(), project.guid());
      }
      else {
        ObjectKey key = ObjectKey.createObjectKey(newId(prefix));
        enter(key, null, rootFolder, application.getValue()[0], by.getUsername());
      }
    }
    return project;
  }

  /** The creator becomes member and admin; the access level is the setting project.accessLevel. */
  Project newProject(String guid, ProjectPath path, String title, String description,
    UserDO by) {
    ProjectDO data = new ProjectDO();
    data.setId(new ProjectKey(guid));
    data.setPath(path);
    data.setTitle(title);
    data.setDescription(description);
    data.setStatus(ACTIVE);
    created(data, by.getUsername());
    Project project = new Project(data);
    project.mAccessLevel = Integer.parseInt(mSettings.getProperty("project.accessLevel").trim());
    project.mMembers.add(by.getUsername());
    project.mAdmins.add(by.getUsername());
    mProjects.put(guid, project);
    mPaths.put(path.getPathString(), guid);
    return project;
  }

  /** Enters a folder or item under its id and path. */
  Item enter(ObjectKey key, ObjectKey parent, Path path, String title, String createdBy) {
    Item item = new Item(key, parent, path, title, createdBy);
    mItems.put(key.getGuid(), item);
    mPaths.put(path.getPathString(), key.getGuid());
    return item;
  }

  /** Takes a folder or item out, with its path. */
  void forget(String guid) {
    Item item = mItems.remove(guid);
    if (item != null) {
      mPaths.remove(item.mPath.getPathString());
    }
  }

  /** Removes the project with its folders and items and what is stored on them. */
  void removeProject(Project project) {
    mProjects.remove(project.guid());
    String path = project.path().getPathString();
    mPaths.keySet().removeIf(p -> p.equals(path) || p.startsWith(path + "/"));
    Set<String> gone = new LinkedHashSet<String>();
    gone.add(project.guid());
    for (Iterator<Item> it = mItems.values().iterator(); it.hasNext();) {
      Item item = it.next();
      if (project.path().equals(item.mPath.getProjectPath())) {
        gone.add(item.mKey.getGuid());
        it.remove();
      }
    }
    mFields.keySet().removeAll(gone);
    mAttachments.values().removeIf(a -> gone.contains(a.mObject.getGuid()));
    mRelations.removeIf(r -> gone.contains(r.mOrigin.getGuid())
      || gone.contains(r.mTarget.getGuid()));
    for (Project other : mProjects.values()) {
      other.mMemberProjects.remove(project.guid());
    }
    rbac().forget(project, gone);
    discussion().forget(gone);
    scm().forget(gone);
    planning().forget(gone);
    pluggable().mLinks.keySet().removeAll(gone);
  }

  void setAccessLevel(UserSessionKey sessionKey, ProjectKey projectKey, int level)
    throws NoSuchObjectException, CannotEditProjectAccessException {
    UserDO by = caller(sessionKey);
    Project project = project(projectKey);
    if (!mConfig.getProjectAccessEditable() && !by.getIsSuperUser()) {
      throw new CannotEditProjectAccessException(
        "Only site administrators may change the access level of a project");
    }
    project.mAccessLevel = level;
  }

  void checkPassword(char[] password) throws InvalidPasswordException {
    String text = password == null ? "" : new String(password);
    if (text.isEmpty() || text.length() < mConfig.getMinimumPasswordLength()
      || (mConfig.getPasswordRequiresMixedCase()
      && (text.equals(text.toLowerCase()) || text.equals(text.toUpperCase())))
      || (mConfig.getPasswordRequiresNumber() && !text.matches(".*[0-9].*"))
      || (mConfig.getPasswordRequiresNonAlphaNum() && text.matches("[A-Za-z0-9]*"))) {
      throw new InvalidPasswordException("The password does not meet the site's rules");
    }
  }

  void checkGroupName(String fullName, Group self)
    throws InvalidGroupnameException, NameAlreadyExistsException {
    if (StringUtil.isEmptyContents(fullName)) {
      throw new InvalidGroupnameException("A user group needs a name");
    }
    for (Group other : mGroups.values()) {
      if (other != self && other.mData.getFullName().equalsIgnoreCase(fullName.trim())) {
        throw new NameAlreadyExistsException("A user group named " + fullName + " exists");
      }
    }
  }

  void checkServerSession(ServerSessionKey serverKey) throws InvalidSessionKeyException {
    if (serverKey == null || !mServerSessions.contains(serverKey.getGuid())) {
      throw new InvalidSessionKeyException("Invalid server session key");
    }
  }

  UserSessionKey openSession(String username) {
    String guid = UUID.randomUUID().toString();
    mSessions.put(guid, new Session(username));
    return new UserSessionKey(guid);
  }

  static void created(ObjectDO data, String by) {
    Date now = new Date();
    data.setCreatedBy(by);
    data.setCreatedDate(now);
    data.setLastModifiedBy(by);
    data.setLastModifiedDate(now);
    data.setVersion(1);
  }

  static void changed(ObjectDO data, UserDO by) {
    data.setLastModifiedBy(by.getUsername());
    data.setLastModifiedDate(new Date());
    data.setVersion(data.getVersion() + 1);
  }

  /** Sets a ConfigurationDO property from its setting "config.&lt;Property&gt;". */
  void setConfiguration(String property, String value) {
    for (Method method : ConfigurationDO.class.getMethods()) {
      if (method.getName().equals("set" + property) && method.getParameterCount() == 1) {
        Class type = method.getParameterTypes()[0];
        try {
          method.invoke(mConfig, type == boolean.class ? Boolean.valueOf(value)
            : type == int.class ? Integer.valueOf(value) : value);
        }
        catch (ReflectiveOperationException e) {
          throw new SfSystemException("Cannot set config." + property, e);
        }
        return;
      }
    }
    throw new SfSystemException("No such configuration property: " + property);
  }

  // helpers: copies and rows

  static void copyObject(ObjectDO from, ObjectDO to) {
    to.setId(from.getId());
    to.setCreatedBy(from.getCreatedBy());
    to.setCreatedDate(from.getCreatedDate());
    to.setLastModifiedBy(from.getLastModifiedBy());
    to.setLastModifiedDate(from.getLastModifiedDate());
    to.setVersion(from.getVersion());
  }

  static UserDO copyUser(UserDO user) {
    UserDO copy = new UserDO();
    copyObject(user, copy);
    copy.setUsername(user.getUsername());
    copy.setFullName(user.getFullName());
    copy.setEmail(user.getEmail());
    copy.setAlternateEmail1(user.getAlternateEmail1());
    copy.setAlternateEmail2(user.getAlternateEmail2());
    copy.setAlternateEmail3(user.getAlternateEmail3());
    copy.setOrganization(user.getOrganization());
    copy.setIsSuperUser(user.getIsSuperUser());
    copy.setIsRestrictedUser(user.getIsRestrictedUser());
    copy.setLocale(user.getLocale());
    copy.setTimeZone(user.getTimeZone());
    copy.setLicenseType(user.getLicenseType());
    copy.setStatus(user.getStatus());
    copy.setLastPasswordChange(user.getLastPasswordChange());
    return copy;
  }

  ProjectDO copyProject(Project project, boolean fetchHierarchyPath,
    boolean fetchParentProject) {
    ProjectDO copy = new ProjectDO();
    copyObject(project.mData, copy);
    copy.setPath(project.path());
    copy.setTitle(project.mData.getTitle());
    copy.setDescription(project.mData.getDescription());
    copy.setLocked(project.mData.getLocked());
    copy.setStatus(project.mData.getStatus());
    if (fetchHierarchyPath) {
      copy.setHierarchyPath(hierarchyPath(project));
    }
    if (fetchParentProject) {
      copy.setParentProjectId(project.mData.getParentProjectId());
    }
    return copy;
  }

  static GroupDO copyGroup(GroupDO group) {
    GroupDO copy = new GroupDO();
    copyObject(group, copy);
    copy.setFullName(group.getFullName());
    copy.setDescription(group.getDescription());
    return copy;
  }

  /** @return the ids of the project's ancestors and the project, from the top, "/" between */
  String hierarchyPath(Project project) {
    String path = project.guid();
    for (Project above = parentOf(project); above != null; above = parentOf(above)) {
      path = above.guid() + "/" + path;
    }
    return path;
  }

  <R extends ProjectRow> R projectRow(R row, Project project, boolean fetchHierarchyPath) {
    row.setId((ProjectKey) project.mData.getId());
    row.setProjectPathString(project.path().getProjectPathString());
    row.setTitle(project.mData.getTitle());
    row.setDescription(project.mData.getDescription());
    row.setDateCreated(project.mData.getCreatedDate());
    row.setParentProjectId(project.mData.getParentProjectId());
    row.setLocked(project.mData.getLocked());
    if (fetchHierarchyPath) {
      row.setHierarchyPath(hierarchyPath(project));
    }
    return row;
  }

  DetailedProjectRow groupProjectRow(Project group) {
    DetailedProjectRow row = projectRow(new DetailedProjectRow(), group, false);
    row.setMemberProjects(group.mMemberProjects.toArray(new String[group.mMemberProjects.size()]));
    return row;
  }

  static boolean passes(Project project, Filter filter) {
    if (filter == null) {
      return true;
    }
    Map<String, Object> columns = new HashMap<String, Object>();
    columns.put(ProjectListFilter.STATUS, project.mData.getStatus());
    columns.put("title", project.mData.getTitle());
    return filter.matches(columns);
  }

  static UserRow userRow(UserDO user) {
    UserRow row = new UserRow();
    row.setId(user.key());
    row.setUsername(user.getUsername());
    row.setFullName(user.getFullName());
    row.setEmail(user.getEmail());
    row.setOrganization(user.getOrganization());
    row.setStatus(user.getStatus());
    return row;
  }

  static GroupRow groupRow(Group group) {
    GroupRow row = new GroupRow();
    row.setId((GroupKey) group.mData.getId());
    row.setFullName(group.mData.getFullName());
    row.setDescription(group.mData.getDescription());
    return row;
  }

  static boolean containsAll(String[] words, String... texts) {
    StringBuilder all = new StringBuilder();
    for (String text : texts) {
      all.append(text == null ? "" : text.toLowerCase(Locale.ENGLISH)).append('\n');
    }
    for (String word : words) {
      if (all.indexOf(word) < 0) {
        return false;
      }
    }
    return true;
  }
}
