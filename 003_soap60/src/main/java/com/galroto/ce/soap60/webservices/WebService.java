package com.galroto.ce.soap60.webservices;

import com.galroto.ce.soap60.fault.IllegalArgumentFault;
import com.galroto.ce.soap60.fault.InvalidSessionFault;
import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.fault.PermissionDeniedFault;
import com.galroto.ce.soap60.fault.SystemFault;
import com.galroto.ce.soap60.webservices.cemain.UserSoapList;
import com.galroto.ce.soap60.webservices.cemain.UserSoapRow;
import com.galroto.ce.soap60.webservices.cemain.WebServiceSession;
import com.galroto.ce.soap60.webservices.cemain.WebServiceSessionManager;
import com.galroto.ce.soap60.webservices.filestorage.FileObject;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.discussion.Discussion;
import com.jalvinex.sf.server.api.docman.DocMan;
import com.jalvinex.sf.server.api.planning.Planning;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.server.api.rbac.Rbac;
import com.jalvinex.sf.server.api.scm.Scm;
import com.jalvinex.sf.server.api.search.Search;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.api.template.Template;
import com.jalvinex.sf.server.api.tracker.Tracker;
import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchObjectTypeException;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.UserType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.IOException;
import java.util.Locale;

import javax.activation.DataHandler;

import org.apache.axis.MessageContext;
import org.apache.axis.attachments.OctetStream;
import org.apache.axis.attachments.OctetStreamDataSource;

/**
 * Base of the SOAP services. A service method first calls checkAndSaveSessionId with the
 * client's session id; the members below then work for that session's user. The session is
 * kept per thread, so one service instance may serve several requests at once.
 */
public abstract class WebService {

  /**
   * There is one session per request thread. checkAndSaveSessionId replaces it at the start of
   * each request, as threads are reused across requests.
   */
  private static final ThreadLocal<WebServiceSession> smCurrentSession =
      new ThreadLocal<WebServiceSession>();

  // session

  /**
   * Looks the session up (which checks the licence), records the use and makes it the current
   * session of this request.
   */
  protected void checkAndSaveSessionId(String sessionId) throws InvalidSessionFault {
    // The session is cleared before the lookup. If the id is rejected, this thread keeps no
    // session from an earlier request, and getSession fails.
    smCurrentSession.remove();
    WebServiceSession session = WebServiceSessionManager.getInstance().getSession(sessionId);
    session.updateLastAccessTime();
    smCurrentSession.set(session);
  }

  protected WebServiceSession getSession() throws InvalidSessionFault {
    WebServiceSession session = smCurrentSession.get();
    // This thread has had no checkAndSaveSessionId yet, or its lookup failed.
    if (session == null) {
      throw new InvalidSessionFault("No session");
    }
    return session;
  }

  protected UserSessionKey getSessionKey() throws InvalidSessionFault {
    return getSession().getSessionKey();
  }

  protected String getUserName() throws InvalidSessionFault {
    return getSession().getUserData().getUsername();
  }

  protected boolean isSuperUser() throws InvalidSessionFault {
    // Asks the server on every call rather than reading the session's stored user data.
    return getSfMain().getCurrentUserData(getSessionKey()).getIsSuperUser();
  }

  /**
   * Records the user name in the Axis message context of the current request, if there is one.
   */
  protected void setUserNameToResponse(String userName) {
    MessageContext context = MessageContext.getCurrentContext();
    // There is no context outside an Axis request; then nothing is recorded.
    if (context != null) {
      context.setUsername(userName);
    }
  }

  // server APIs

  protected SfMain getSfMain() {
    // A stub is fetched on each call; none is kept in this instance.
    return (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
  }

  protected Search getSearch() {
    return (Search) ClientSideApiStubFactory.getClientSideApiStub(Search.class);
  }

  protected Template getTemplate() {
    return (Template) ClientSideApiStubFactory.getClientSideApiStub(Template.class);
  }

  protected DocMan getDocMan() {
    return (DocMan) ClientSideApiStubFactory.getClientSideApiStub(DocMan.class);
  }

  protected Scm getScm() {
    return (Scm) ClientSideApiStubFactory.getClientSideApiStub(Scm.class);
  }

  protected Rbac getRbac() {
    return (Rbac) ClientSideApiStubFactory.getClientSideApiStub(Rbac.class);
  }

  protected Planning getPlanning() {
    return (Planning) ClientSideApiStubFactory.getClientSideApiStub(Planning.class);
  }

  protected Tracker getTracker() {
    return (Tracker) ClientSideApiStubFactory.getClientSideApiStub(Tracker.class);
  }

  protected Discussion getDiscussion() {
    return (Discussion) ClientSideApiStubFactory.getClientSideApiStub(Discussion.class);
  }

  protected PluggableComponents getPluggableComponent() {
    return (PluggableComponents) ClientSideApiStubFactory.getClientSideApiStub(
        PluggableComponents.class);
  }

  // permissions

  /**
   * @param path the path of a project, folder or item
   * @throws PermissionDeniedFault if the user may not do the operation there
   */
  protected void checkPermission(Path path, Operation operation)
      throws InvalidSessionFault, PermissionDeniedFault {
    if (!getSfMain().hasPermission(getSessionKey(), path, operation)) {
      throw new PermissionDeniedFault("The user does not have the permission " + operation
          + " on " + path);
    }
  }

  /**
   * Checks a permission that belongs to the project (or project group) as a whole.
   */
  protected void checkGeneralPermission(ProjectPath projectPath, Operation operation)
      throws InvalidSessionFault, PermissionDeniedFault {
    if (!getSfMain().hasGeneralPermission(getSessionKey(), projectPath, operation)) {
      throw new PermissionDeniedFault("The user does not have the permission " + operation
          + " on " + projectPath);
    }
  }

  protected boolean hasSiteWidePermission(Operation operation) throws InvalidSessionFault {
    // The root project path stands for the whole site.
    return getSfMain().hasGeneralPermission(getSessionKey(), ProjectPath.ROOT_PROJECT_PATH,
        operation);
  }

  protected void requireProjectAdminPermission(String projectId)
      throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault {
    // Fails first with NoSuchObjectFault if the id is not that of a project or project group.
    checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);
  }

  /**
   * @param operationString the object type followed by the operation name, for example
   *          "Artifact.view.view"
   * @param objectId the object the operation is meant for, or null; the type is always read from
   *          operationString
   * @param sessionKey the caller's session, or null
   */
  protected Operation getOperation(String operationString, String objectId,
      UserSessionKey sessionKey) throws IllegalArgumentFault {
    // A null string, one with no dot, or one with a dot at the start all fail the check below.
    int dot = operationString == null ? -1 : operationString.indexOf('.');
    if (dot <= 0) {
      throw new IllegalArgumentFault("operationString",
          "not of the form Type.category.operation: " + operationString);
    }
    try {
      // Only the first dot splits: "Artifact.view.view" gives type "Artifact" and operation
      // "view.view".
      ObjectType objectType = ObjectType.findObjectType(operationString.substring(0, dot));
      return objectType.findOperationByName(operationString.substring(dot + 1));
    } catch (NoSuchObjectTypeException e) {
      throw new IllegalArgumentFault(e);
    } catch (NoSuchOperationException e) {
      throw new IllegalArgumentFault(e);
    }
  }

  // lookups

  protected ObjectKey getObjectKey(String objectId)
      throws InvalidSessionFault, NoSuchObjectFault {
    // A null id is rejected here rather than sent to the server.
    if (objectId == null) {
      throw new NoSuchObjectFault("No object id given");
    }
    try {
      return getSfMain().getObjectKey(getSessionKey(), objectId);
    } catch (NoSuchObjectException e) {
      throw new NoSuchObjectFault(e);
    }
  }

  protected Path getObjectPath(String objectId)
      throws InvalidSessionFault, NoSuchObjectFault {
    return getObjectPath(getObjectKey(objectId));
  }

  private Path getObjectPath(ObjectKey objectKey) throws InvalidSessionFault, NoSuchObjectFault {
    try {
      return getSfMain().getObjectPath(getSessionKey(), objectKey);
    } catch (NoSuchObjectException e) {
      throw new NoSuchObjectFault(e);
    }
  }

  /**
   * @throws NoSuchObjectFault (with the id) if the path is not of the given kind
   */
  private static <P extends Path> P pathOf(Path path, String objectId, Class<P> kind)
      throws NoSuchObjectFault {
    // A path of another kind is reported as a missing object, with the id as the message.
    if (!kind.isInstance(path)) {
      throw new NoSuchObjectFault(objectId);
    }
    return kind.cast(path);
  }

  /**
   * @throws NoSuchObjectFault if the id is not that of an object of the given type
   */
  private ObjectKey getObjectKey(String objectId, ObjectType objectType)
      throws InvalidSessionFault, NoSuchObjectFault {
    ObjectKey objectKey = getObjectKey(objectId);
    // The type is checked from the key alone, before any path lookup.
    if (!objectType.equals(objectKey.getObjectType())) {
      throw new NoSuchObjectFault(objectId + " is not a " + objectType);
    }
    return objectKey;
  }

  /**
   * @param itemId the id of an item, for example of an artifact or document
   */
  protected ItemPath getItemPath(String itemId) throws InvalidSessionFault, NoSuchObjectFault {
    // Any item type is accepted; the typed overload below restricts it.
    return pathOf(getObjectPath(itemId), itemId, ItemPath.class);
  }

  /**
   * @param projectId the id of a project or project group
   */
  protected ProjectPath getProjectPath(String projectId)
      throws InvalidSessionFault, NoSuchObjectFault {
    return pathOf(getObjectPath(projectId), projectId, ProjectPath.class);
  }

  /**
   * @return the path of the project (or project group) that holds the given path
   */
  protected ProjectPath getProjectPath(Path path) {
    // No server lookup is made; the project is read from the path itself.
    return path.getProjectPath();
  }

  protected boolean isProjectGroup(String projectId)
      throws InvalidSessionFault, NoSuchObjectFault {
    // Looks the id up, so an unknown id or the id of a non-project gives NoSuchObjectFault.
    return getProjectPath(projectId).isProjectGroup();
  }

  /**
   * @throws NoSuchObjectFault if the id is not that of a project, for example of a project group
   */
  protected void assertNormalProject(String projectId)
      throws InvalidSessionFault, NoSuchObjectFault {
    // Through getProjectPath, this also fails for ids that are not projects at all.
    if (isProjectGroup(projectId)) {
      throw new NoSuchObjectFault(projectId);
    }
  }

  /**
   * @throws NoSuchObjectFault if the id is not that of a project group
   */
  protected void assertProjectGroup(String projectGroupId)
      throws InvalidSessionFault, NoSuchObjectFault {
    if (!isProjectGroup(projectGroupId)) {
      throw new NoSuchObjectFault(projectGroupId);
    }
  }

  /**
   * @throws NoSuchObjectFault if the id is not that of a folder of the given type
   */
  protected FolderPath getFolderPath(String folderId, ObjectType objectType)
      throws InvalidSessionFault, NoSuchObjectFault {
    // The object type is checked first; then the path must also be a folder path.
    return pathOf(getObjectPath(getObjectKey(folderId, objectType)), folderId, FolderPath.class);
  }

  /**
   * @throws NoSuchObjectFault if the id is not that of an item of the given type
   */
  protected ItemPath getItemPath(String itemId, ObjectType objectType)
      throws InvalidSessionFault, NoSuchObjectFault {
    return pathOf(getObjectPath(getObjectKey(itemId, objectType)), itemId, ItemPath.class);
  }

  // helpers

  /**
   * @throws IllegalArgumentFault if the value is null or empty
   */
  protected void validateString(String name, String value) throws IllegalArgumentFault {
    // The fault string reads like "title: must not be empty".
    if (isStrEmpty(value)) {
      throw new IllegalArgumentFault(name, "must not be empty");
    }
  }

  protected static boolean isStrEmpty(String value) {
    return StringUtil.isEmpty(value);
  }

  /**
   * @param locale a locale such as "en_US"; null or empty gives the default locale
   */
  protected Locale getLocale(String locale) {
    if (isStrEmpty(locale)) {
      return Locale.getDefault();
    }
    // There are at most three parts: "en_US_POSIX_X" gives language en, country US and variant
    // POSIX_X.
    String[] parts = locale.split("_", 3);
    if (parts.length == 1) {
      return new Locale(parts[0]);
    } else if (parts.length == 2) {
      return new Locale(parts[0], parts[1]);
    }
    return new Locale(parts[0], parts[1], parts[2]);
  }

  /**
   * When the site needs a permission to view full user details and the user lacks it, blanks
   * the email and organization of every row but the user's own.
   */
  protected void setPartialOrFullUserData(UserSoapList userList) throws InvalidSessionFault {
    if (userList == null || userList.getDataRows() == null) {
      return;
    }
    // This takes two server calls: the site setting first, then the user's site-wide view
    // permission only if the setting is on.
    boolean needPermission =
        getSfMain().getConfiguration(getSessionKey()).getNeedPermissionToViewFullUserDetails();
    if (!needPermission || hasSiteWidePermission(UserType.CATEGORY_VIEW.VIEW)) {
      return;
    }
    String userName = getUserName();
    // Rows are blanked in place, not copied.
    UserSoapRow[] rows = userList.getDataRows();
    for (int i = 0; i < rows.length; i++) {
      // An exact, case-sensitive match on the user name picks out the user's own row.
      if (!userName.equals(rows[i].getUserName())) {
        rows[i].setEmail(null);
        rows[i].setOrganization(null);
      }
    }
  }

  // file storage

  /**
   * @return the contents of the raw file, to be sent as an attachment
   * @throws SystemFault if the file cannot be read, for example as there is no such file
   */
  protected DataHandler downloadFile(GuidKey rawFileKey) throws InvalidSessionFault, SystemFault {
    RawFileStorage fileStorage = ClientSideFileStorageFactory.getFileStorage(getSessionKey());
    try {
      // Reads the whole file into memory, from offset 0 for its full size.
      byte[] content = fileStorage.read(rawFileKey, 0, (int) fileStorage.getFileSize(rawFileKey));
      // The raw file's GUID serves as the attachment's data source name.
      return new DataHandler(new OctetStreamDataSource(rawFileKey.getGuid(),
          new OctetStream(content)));
    } catch (IOException e) {
      throw new SystemFault(e);
    }
  }

  /**
   * Makes the file to store with an object from a file uploaded in this session.
   *
   * @param fileStorageId the id the upload gave, or null or empty for no file
   * @return the file, or no file when fileStorageId is null or empty
   * @throws IllegalArgumentFault if this session uploaded no file of that id
   */
  protected StoredFileDO[] makeStoredFileDO(String fileName, String mimeType,
      String fileStorageId) throws InvalidSessionFault, IllegalArgumentFault {
    // No file is given as an empty array, never as null.
    if (isStrEmpty(fileStorageId)) {
      return new StoredFileDO[0];
    }
    // Uploads are session attributes keyed by the storage id, so only this session's uploads are
    // found.
    Object fileObject = getSession().getAttribute(fileStorageId);
    // Rejects a missing id, an attribute that is not a FileObject, and an upload whose status is
    // not FILE_UPLOADED.
    if (!(fileObject instanceof FileObject)
        || ((FileObject) fileObject).getStatus() != FileObject.FILE_UPLOADED) {
      throw new IllegalArgumentFault("fileStorageId", "no uploaded file " + fileStorageId);
    }
    StoredFileDO storedFile = new StoredFileDO();
    storedFile.setFileName(fileName);
    storedFile.setMimeType(mimeType);
    storedFile.setRawFileId(((FileObject) fileObject).getFileKey());
    return new StoredFileDO[] {storedFile};
  }

  /**
   * @param folderId the id of a folder, for example of a planning folder
   */
  protected FolderPath getFolderPath(String folderId)
      throws InvalidSessionFault, NoSuchObjectFault {
    return pathOf(getObjectPath(folderId), folderId, FolderPath.class);
  }

  /**
   * @return true if the id is that of a project (or project group) rather than of another object;
   *         the id is not looked up
   */
  protected boolean isProjectId(String id) {
    try {
      // Only the form of the id is parsed; a malformed id gives false instead of an exception.
      return ObjectKey.createObjectKey(id) instanceof ProjectKey;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  protected boolean isValidEmail(String value) {
    return value != null && value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
  }

  /**
   * Checks an operation on one object (for example a role or a repository) of a project.
   */
  protected void checkPermission(ObjectKey objectKey, Operation operation, ProjectPath projectPath)
      throws InvalidSessionFault, PermissionDeniedFault {
    try {
      // Asks about the one object inside the project, with the session's user named explicitly.
      if (!getSfMain().hasPermission(getSessionKey(), getUserName(), projectPath, operation,
          objectKey)) {
        throw new PermissionDeniedFault("The user does not have the permission " + operation
            + " on " + objectKey);
      }
    } catch (InvalidUsernameException e) {
      // A user name the server does not know is treated as a broken session.
      throw new InvalidSessionFault(e.getMessage());
    }
  }

  /**
   * Checks an operation that belongs to the whole site.
   */
  protected void checkSiteWidePermission(Operation operation)
      throws InvalidSessionFault, PermissionDeniedFault {
    if (!hasSiteWidePermission(operation)) {
      throw new PermissionDeniedFault("The user does not have the site-wide permission "
          + operation);
    }
  }

  /**
   * @throws IllegalArgumentFault if the array is null, or an element is null or empty
   */
  protected void validateStringArray(String name, String[] values) throws IllegalArgumentFault {
    // A null array fails; an empty array passes.
    if (values == null) {
      throw new IllegalArgumentFault(name, "must not be null");
    }
    for (int i = 0; i < values.length; i++) {
      // Each element is named with its index, as in "ids[2]: must not be empty".
      validateString(name + "[" + i + "]", values[i]);
    }
  }
}
