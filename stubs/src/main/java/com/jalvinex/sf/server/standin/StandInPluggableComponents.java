/*
 * Stands in for the application server's integrated application (pluggable component) part: the
 * PluggableComponents API. It keeps the integrated applications registered through it (with their
 * parameters, values, permissions, snippets and messages), the projects' links to them and the
 * users' recently used objects of them; the parts StandIn*LocalHome find in what it keeps, and
 * StandInDatabase reads it as rows. Descriptors go to the platform's own parser, validator and
 * data util (IntegratedApplicationParser, PluggableComponentHelperBean,
 * IntegratedApplicationDataUtil), and the applications are told of their projects through
 * IntegratedAppServiceHelper, with the session of the call as the calling user. A project's link
 * is also entered as a folder of StandInServer (the folder at "<project path>/<link id>"), so its
 * id resolves like any other object's.
 */
package com.jalvinex.sf.server.standin;

import com.galroto.teamforge.ia.IntegratedAppFault;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppApplicationProperties;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppDeploymentProperties;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppServiceHelper;
import com.jalvinex.sf.server.apps.pluggable.IntegratedApplicationDataUtil;
import com.jalvinex.sf.server.apps.pluggable.IntegratedApplicationParser;
import com.jalvinex.sf.server.apps.pluggable.InvalidApplicationProperties;
import com.jalvinex.sf.server.apps.pluggable.InvalidDeploymentProperties;
import com.jalvinex.sf.server.apps.pluggable.PluggableAppMessageResourceLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentHelperBean;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentParameterLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentParameterValueLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentSnippetLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggablePermissionLocal;
import com.jalvinex.sf.server.apps.sfmain.core.ProjectLocal;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.authentication.AuthenticationService;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppDisabledException;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppResourceBundleDO;
import com.jalvinex.sf.server.services.pluggable.IntegratedApplicationConstants;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentRow;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterValueDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentRow;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentSnippetDO;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.PluggableComponentParameterKey;
import com.jalvinex.sf.server.types.PluggableComponentParameterValueKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xml.sax.SAXException;

public class StandInPluggableComponents implements PluggableComponents {

  final StandInServer mServer;
  /** The integrated applications by id. */
  final Map<String, Component> mComponents = new LinkedHashMap<String, Component>();
  /** The projects' links to integrated applications by id. */
  final Map<String, Link> mLinks = new LinkedHashMap<String, Link>();
  /** User id to the ids and titles of the objects of integrated applications, newest first. */
  final Map<String, List<String[]>> mRecentAccess = new HashMap<String, List<String[]>>();

  public StandInPluggableComponents(StandInServer server) {
    mServer = server;
  }

  // records

  /** An integrated application: its data as the data util makes it from its descriptors. */
  static class Component implements PluggableComponentLocal {
    final PluggableComponentDO mData;
    final List<Parameter> mParameters = new ArrayList<Parameter>();
    final List<Permission> mPermissions = new ArrayList<Permission>();
    final List<Snippet> mSnippets = new ArrayList<Snippet>();
    final List<Message> mMessages = new ArrayList<Message>();

    Component(PluggableComponentDO data) {
      mData = data;
    }

    public PluggableComponentKey key() {
      return (PluggableComponentKey) mData.getId();
    }

    public String getId() {
      return mData.getId().getGuid();
    }

    public String getName() {
      return mData.getName();
    }

    public String getDescription() {
      return mData.getDescription();
    }

    public String getPrefix() {
      return mData.getPrefix();
    }

    public String getPrefixInXml() {
      return mData.getPrefixinxml();
    }

    public String getBaseurl() {
      return mData.getBaseurl();
    }

    public String getGoUrl() {
      return mData.getGourl();
    }

    public String getEndPoint() {
      return mData.getEndpoint();
    }

    public String getAdminUrl() {
      return mData.getAdminurl();
    }

    public String getServiceType() {
      return mData.getServiceType();
    }

    public StoredFileKey getIconKey() {
      return mData.getIconKey();
    }

    public String getIsScmRequired() {
      return mData.getIsScmRequired();
    }

    public String getIdPattern() {
      return mData.getIdPattern();
    }

    public String getIsPageComponentRequired() {
      return mData.getIsPageComponentRequired();
    }

    public String getPceInputType() {
      return mData.getPceInputType();
    }

    public String getPceResultFormat() {
      return mData.getPceResultFormat();
    }

    public String getPceDescription() {
      return mData.getPceDescription();
    }

    public String getPceTitle() {
      return mData.getPceTitle();
    }

    public boolean getEnabled() {
      return mData.getEnabled();
    }
  }

  /** A configuration parameter of an integrated application, or of one of its snippets. */
  static class Parameter implements PluggableComponentParameterLocal {
    final PluggableComponentParameterDO mData;
    final String mPlugId;
    /** Null for a parameter of the application itself. */
    final String mSnippetId;
    final List<Value> mValues = new ArrayList<Value>();

    Parameter(PluggableComponentParameterDO data, String plugId, String snippetId) {
      mData = data;
      mPlugId = plugId;
      mSnippetId = snippetId;
    }

    public PluggableComponentParameterKey key() {
      return (PluggableComponentParameterKey) mData.getId();
    }

    public String getId() {
      return mData.getId().getGuid();
    }

    public String getPluggableComponent() {
      return mPlugId;
    }

    public String getTitle() {
      return mData.getTitle();
    }

    public String getName() {
      return mData.getName();
    }

    public String getDescription() {
      return mData.getDescription();
    }

    public String getDefaultValue() {
      return mData.getDefaultValue();
    }

    public String getDisplayType() {
      return mData.getDisplayType();
    }

    public String getValueType() {
      return mData.getValueType();
    }

    public int getMaxLength() {
      return mData.getMaxLength();
    }

    public boolean getEditable() {
      return mData.getEditable();
    }
  }

  /** A value to choose from for a parameter. */
  static class Value implements PluggableComponentParameterValueLocal {
    final PluggableComponentParameterValueDO mData;

    Value(PluggableComponentParameterValueDO data) {
      mData = data;
    }

    public String getId() {
      return mData.getId().getGuid();
    }

    public String getName() {
      return mData.getName();
    }

    public String getValue() {
      return mData.getValue();
    }
  }

  static class Permission implements PluggablePermissionLocal {
    final PluggablePermissionDO mData;

    Permission(PluggablePermissionDO data) {
      mData = data;
    }

    public GuidKey key() {
      return mData.getId();
    }

    public String getPlugId() {
      return mData.getPlug_id();
    }

    public String getPermission() {
      return mData.getPermission();
    }

    public String getIsToolAdmin() {
      return mData.getIsAdminTool();
    }

    public String getDapMappedTo() {
      return mData.getDapMappedTo();
    }
  }

  static class Snippet implements PluggableComponentSnippetLocal {
    final PluggableComponentSnippetDO mData;

    Snippet(PluggableComponentSnippetDO data) {
      mData = data;
    }

    public GuidKey key() {
      return mData.getId();
    }

    public String getAppName() {
      return mData.getAppName();
    }

    public String getAction() {
      return mData.getAction();
    }
  }

  static class Message implements PluggableAppMessageResourceLocal {
    final String mLocale;
    final String mKey;
    String mValue;

    Message(String locale, String key, String value) {
      mLocale = locale;
      mKey = key;
      mValue = value;
    }

    public String getLocale() {
      return mLocale;
    }

    public String getKey() {
      return mKey;
    }

    public String getValue() {
      return mValue;
    }
  }

  /** A project's link to an integrated application, with the object id prefix it has there. */
  static class Link {
    final String mGuid;
    final String mProjectGuid;
    final String mPlugGuid;
    final String mPrefix;

    Link(String guid, String projectGuid, String plugGuid, String prefix) {
      mGuid = guid;
      mProjectGuid = projectGuid;
      mPlugGuid = plugGuid;
      mPrefix = prefix;
    }
  }

  /** A project as the integrated application code sees it. */
  static class ProjectView implements ProjectLocal {
    final StandInServer.Project mProject;

    ProjectView(StandInServer.Project project) {
      mProject = project;
    }

    public String getId() {
      return mProject.guid();
    }

    public String getTitle() {
      return mProject.mData.getTitle();
    }

    public ProjectPath getProjectPath() {
      return mProject.path();
    }
  }

  // the site's integrated applications

  public PluggableComponentList listPluggableComponents(UserSessionKey sessionKey)
    throws RBACPermissionDeniedException {
    synchronized (mServer) {
      mServer.siteAdmin(sessionKey, ProjectType.CATEGORY_ADMIN.ADMIN);
      List<PluggableComponentRow> rows = new ArrayList<PluggableComponentRow>();
      for (Component component : mComponents.values()) {
        PluggableComponentRow row = new PluggableComponentRow();
        row.setId(component.key());
        row.setName(component.getName());
        row.setDescription(component.getDescription());
        row.setBaseurl(component.getBaseurl());
        row.setPrefix(component.getPrefix());
        row.setEnabled(component.getEnabled());
        rows.add(row);
      }
      return new PluggableComponentList<PluggableComponentRow>(rows);
    }
  }

  /** A descriptor that does not parse against its DTD is refused with the parser's message. */
  public PluggableComponentDO createIntegratedApplication(UserSessionKey sessionKey,
    InputStream deploymentXml, InputStream applicationXml, StoredFileKey iconKey)
    throws IOException, RBACPermissionDeniedException, InvalidApplicationProperties,
    InvalidDeploymentProperties {
    synchronized (mServer) {
      mServer.siteAdmin(sessionKey, ProjectType.CATEGORY_ADMIN.ADMIN);
      return store(null, parseDeployment(deploymentXml), parseApplication(applicationXml), iconKey);
    }
  }

  public PluggableComponentDO validateAndCreateIntegratedApplication(UserSessionKey sessionKey,
    PluggableComponentDO data) throws InvalidApplicationProperties, InvalidDeploymentProperties {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      return store(null, IntegratedApplicationDataUtil.getDeploymentProperties(data),
        IntegratedApplicationDataUtil.getApplicationProperties(data), data.getIconKey());
    }
  }

  public void editIntegratedApplication(UserSessionKey sessionKey, String integratedAppId,
    InputStream deploymentXml, InputStream applicationXml, StoredFileKey iconKey)
    throws IOException, NoSuchObjectException, IntegratedAppDisabledException,
    InvalidApplicationProperties, InvalidDeploymentProperties {
    synchronized (mServer) {
      store(enabledComponent(sessionKey, integratedAppId), parseDeployment(deploymentXml),
        parseApplication(applicationXml), iconKey);
    }
  }

  /**
   * The application keeps what the edit's data does not carry: its service type and id pattern
   * (if null there), its snippets and its message bundles (if none there).
   */
  public void validateAndEditIntegratedApplication(UserSessionKey sessionKey,
    PluggableComponentDO data) throws NoSuchObjectException, IntegratedAppDisabledException,
    InvalidApplicationProperties, InvalidDeploymentProperties {
    synchronized (mServer) {
      Component component =
        enabledComponent(sessionKey, data.getId() == null ? null : data.getId().getGuid());
      if (data.getServiceType() == null) {
        data.setServiceType(component.getServiceType());
      }
      if (data.getIdPattern() == null) {
        data.setIdPattern(component.getIdPattern());
      }
      if (data.getSnippetParameters().length == 0) {
        PluggableComponentSnippetDO[] snippets =
          new PluggableComponentSnippetDO[component.mSnippets.size()];
        for (int i = 0; i < snippets.length; i++) {
          snippets[i] = component.mSnippets.get(i).mData;
        }
        data.setSnippetParameters(snippets);
      }
      if (data.getResourceBundles().length == 0) {
        data.setResourceBundles(IntegratedApplicationDataUtil.getIntegratedAppResourceBundleDOs(
          new ArrayList<PluggableAppMessageResourceLocal>(component.mMessages)));
      }
      store(component, IntegratedApplicationDataUtil.getDeploymentProperties(data),
        IntegratedApplicationDataUtil.getApplicationProperties(data), data.getIconKey());
    }
  }

  /** The applications are not told: they are no longer integrated. */
  public void deletePluggableComponents(UserSessionKey sessionKey, PluggableComponentKey[] keys)
    throws RBACPermissionDeniedException, NoSuchObjectException {
    synchronized (mServer) {
      mServer.siteAdmin(sessionKey, ProjectType.CATEGORY_ADMIN.ADMIN);
      for (PluggableComponentKey key : keys) {
        component(key.getGuid());
      }
      for (PluggableComponentKey key : keys) {
        mComponents.remove(key.getGuid());
        for (Link link : new ArrayList<Link>(mLinks.values())) {
          if (link.mPlugGuid.equals(key.getGuid())) {
            unlink(link);
          }
        }
      }
    }
  }

  /**
   * The descriptors' rules are not applied, so the application may have no permissions; a
   * permission with no tool-admin flag is not a tool-admin one, as in a descriptor.
   */
  public PluggableComponentDO createPluggableComponent(UserSessionKey sessionKey,
    PluggableComponentDO data) throws RBACPermissionDeniedException {
    synchronized (mServer) {
      mServer.siteAdmin(sessionKey, ProjectType.CATEGORY_ADMIN.ADMIN);
      IntegratedAppApplicationProperties application =
        IntegratedApplicationDataUtil.getApplicationProperties(data);
      for (IntegratedAppApplicationProperties.Permission permission : application.getPermissions()) {
        if (permission.getToolAdmin() == null) {
          permission.setToolAdmin("false");
        }
      }
      return save(null, IntegratedApplicationDataUtil.getDeploymentProperties(data), application,
        data.getIconKey());
    }
  }

  /** The values of the parameters are asked of the application itself (for no project). */
  public PluggableComponentDO getPluggableAppData(UserSessionKey sessionKey,
    PluggableComponentKey key) throws NoSuchObjectException {
    Component component;
    synchronized (mServer) {
      mServer.caller(sessionKey);
      component = component(key.getGuid());
    }
    UserSessionKey previous = auth().setCaller(sessionKey);
    try {
      return IntegratedApplicationDataUtil.getPluggableComponentDO(component);
    }
    finally {
      auth().setCaller(previous);
    }
  }

  /** @return the application whose base URL the given URL is or starts with (the longest) */
  public String getPlugIdByBaseUrl(UserSessionKey sessionKey, String baseUrl) {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      Component found = null;
      for (Component component : mComponents.values()) {
        String url = component.getBaseurl();
        if (baseUrl != null && baseUrl.startsWith(url)
          && (found == null || url.length() > found.getBaseurl().length())) {
          found = component;
        }
      }
      return found == null ? null : found.getId();
    }
  }

  public void setPluggableAppMessageResource(UserSessionKey sessionKey, String pluggableId,
    String locale, String key, String value) {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      Component component;
      try {
        component = component(pluggableId);
      }
      catch (NoSuchObjectException e) {
        throw new SfSystemException(e);
      }
      for (Message message : component.mMessages) {
        if (message.mLocale.equals(locale) && message.mKey.equals(key)) {
          message.mValue = value;
          return;
        }
      }
      component.mMessages.add(new Message(locale, key, value));
    }
  }

  public String getPlugIdByPlugName(UserSessionKey sessionKey, String name)
    throws NoSuchObjectException {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      for (Component component : mComponents.values()) {
        if (component.getName().equals(name)) {
          return component.getId();
        }
      }
      throw new NoSuchObjectException("No integrated application is named " + name);
    }
  }

  public Map getPluggablePermission(UserSessionKey sessionKey, HashMap plugIds) {
    return permissions(sessionKey, plugIds, false);
  }

  public Map getAdminPluggablePermission(UserSessionKey sessionKey, HashMap plugIds) {
    return permissions(sessionKey, plugIds, true);
  }

  // integrated applications in projects

  public LinkPluggableComponentList listPluggableComponents(UserSessionKey sessionKey,
    ProjectKey projectKey) throws RBACPermissionDeniedException, NoSuchObjectException {
    synchronized (mServer) {
      StandInServer.Project project = mServer.project(projectKey);
      if (!mServer.allowed(mServer.caller(sessionKey), project.path(),
        ProjectType.CATEGORY_VIEW.VIEW, true)) {
        throw new RBACPermissionDeniedException("No view permission in " + project.path());
      }
      List<LinkPluggableComponentRow> rows = new ArrayList<LinkPluggableComponentRow>();
      for (Link link : mLinks.values()) {
        if (link.mProjectGuid.equals(project.guid())) {
          LinkPluggableComponentRow row = new LinkPluggableComponentRow();
          row.setId(new PluggableComponentKey(link.mPlugGuid));
          row.setProject(new ProjectKey(project.guid()));
          row.setProjectPathString(project.path().getPathString());
          row.setProjIntegratedAppId(new LinkPluggableComponentFolderKey(link.mGuid));
          rows.add(row);
        }
      }
      return new LinkPluggableComponentList(rows);
    }
  }

  /**
   * Refused (in the result) when the application is enabled there already or, for an
   * application that asks the projects for their own prefix, when the prefix is not one the
   * platform's rules allow. Otherwise the application is given the project's configuration; if
   * it fails, the application is not enabled.
   */
  public NamedValues enablePluggableComponent(UserSessionKey sessionKey, ProjectKey projectKey,
    PluggableComponentKey key, PluggableComponentParameterDO[] params, String prefix)
    throws RBACPermissionDeniedException, NoSuchObjectException, IntegratedAppDisabledException {
    NamedValues refusals = new NamedValues();
    Component component;
    ProjectView project;
    Link link;
    synchronized (mServer) {
      project = adminProject(sessionKey, projectKey);
      component = component(key.getGuid());
      if (!component.getEnabled()) {
        throw new IntegratedAppDisabledException(component.getId());
      }
      if (PluggableComponentHelperBean.isAssociatedToProject(project, key)) {
        refusals.put(IntegratedApplicationConstants.PLUGGABLE_COMPONENT,
          "error.object.already.exists");
        return refusals;
      }
      if ("true".equals(component.getPrefixInXml())) {
        PluggableComponentHelperBean.validateProjectPrefix(refusals,
          project.getProjectPath().getPathString(), prefix);
      }
      else {
        prefix = component.getPrefix();
      }
      if (!refusals.isEmpty()) {
        return refusals;
      }
      link = new Link(mServer.newId("prpl"), project.getId(), component.getId(), prefix);
      FolderPath folder = new FolderPath(project.getProjectPath(), link.mGuid);
      mLinks.put(link.mGuid, link);
      mServer.enter(ObjectKey.createObjectKey(link.mGuid), null, folder, component.getName(),
        mServer.caller(sessionKey).getUsername());
    }
    UserSessionKey previous = auth().setCaller(sessionKey);
    try {
      new IntegratedAppServiceHelper(component).callCreateProjectConfig(params, project);
    }
    catch (RemoteException e) {
      unlink(link);
      throw new SfSystemException(e);
    }
    catch (IntegratedAppFault e) {
      unlink(link);
      throw new SfSystemException(e);
    }
    finally {
      auth().setCaller(previous);
    }
    return refusals;
  }

  public PluggableComponentParameterDO[] getProjectConfigParameterData(UserSessionKey sessionKey,
    LinkPluggableComponentFolderKey linkKey) throws NoSuchObjectException {
    Component component;
    String projectGuid;
    synchronized (mServer) {
      mServer.caller(sessionKey);
      Link link = link(linkKey.getGuid());
      component = component(link.mPlugGuid);
      projectGuid = link.mProjectGuid;
    }
    UserSessionKey previous = auth().setCaller(sessionKey);
    try {
      return IntegratedApplicationDataUtil.getPluggableComponentParameterData(component,
        projectGuid);
    }
    finally {
      auth().setCaller(previous);
    }
  }

  /**
   * The parameters are grouped by their application (the one integratedAppId names, an
   * application's or its link's id, or else the one each parameter is of); each application
   * enabled in the project is given its parameters' new values. An application that fails is
   * named in the result with its failure.
   */
  public NamedValues editProjectConfigurationParameters(UserSessionKey sessionKey,
    PluggableComponentParameterDO[] params, String integratedAppId, ProjectKey projectKey)
    throws NoSuchObjectException {
    NamedValues refusals = new NamedValues();
    ProjectView project;
    Map<Component, List<PluggableComponentParameterDO>> byComponent =
      new LinkedHashMap<Component, List<PluggableComponentParameterDO>>();
    synchronized (mServer) {
      mServer.caller(sessionKey);
      project = new ProjectView(mServer.project(projectKey));
      if (integratedAppId != null && mLinks.containsKey(integratedAppId)) {
        integratedAppId = mLinks.get(integratedAppId).mPlugGuid;
      }
      for (PluggableComponentParameterDO param : params) {
        Component component = integratedAppId != null ? component(integratedAppId)
          : component(parameter(param.getId() == null ? null : param.getId().getGuid()).mPlugId);
        linkOf(project.getId(), component.getId());
        if (!byComponent.containsKey(component)) {
          byComponent.put(component, new ArrayList<PluggableComponentParameterDO>());
        }
        byComponent.get(component).add(param);
      }
    }
    UserSessionKey previous = auth().setCaller(sessionKey);
    try {
      for (Map.Entry<Component, List<PluggableComponentParameterDO>> entry : byComponent.entrySet()) {
        List<PluggableComponentParameterDO> list = entry.getValue();
        try {
          new IntegratedAppServiceHelper(entry.getKey()).callEditProjectConfig(
            list.toArray(new PluggableComponentParameterDO[list.size()]), project, refusals);
        }
        catch (RemoteException e) {
          refusals.put(entry.getKey().getName(), e.getMessage());
        }
        catch (IntegratedAppFault e) {
          refusals.put(entry.getKey().getName(), e.getMessage());
        }
      }
    }
    finally {
      auth().setCaller(previous);
    }
    return refusals;
  }

  /** The application is told first; if it fails, it stays enabled in the project. */
  public void removeProjectIntegratedApplication(UserSessionKey sessionKey,
    LinkPluggableComponentFolderKey linkKey) throws RBACPermissionDeniedException,
    NoSuchObjectException {
    Link link;
    Component component;
    ProjectView project;
    synchronized (mServer) {
      link = link(linkKey.getGuid());
      project = adminProject(sessionKey, new ProjectKey(link.mProjectGuid));
      component = component(link.mPlugGuid);
    }
    UserSessionKey previous = auth().setCaller(sessionKey);
    try {
      new IntegratedAppServiceHelper(component).callDeleteProjectConfig(null, project);
    }
    catch (RemoteException e) {
      throw new SfSystemException(e);
    }
    catch (IntegratedAppFault e) {
      throw new SfSystemException(e);
    }
    finally {
      auth().setCaller(previous);
    }
    unlink(link);
  }

  public String getLinkIdByProjectAndPlugId(UserSessionKey sessionKey, String projectId,
    String plugId) throws NoSuchObjectException {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      return linkOf(projectId, plugId).mGuid;
    }
  }

  public String getProjectIdByLinkId(UserSessionKey sessionKey, String linkId) {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      Link link = linkId == null ? null : mLinks.get(linkId);
      return link == null ? null : link.mProjectGuid;
    }
  }

  public String getBaseUrlByLinkId(UserSessionKey sessionKey, String linkId)
    throws NoSuchObjectException {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      return component(link(linkId).mPlugGuid).getBaseurl();
    }
  }

  public String getPrefixByLinkId(UserSessionKey sessionKey, String linkId)
    throws NoSuchObjectException {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      return link(linkId).mPrefix;
    }
  }

  public String findIntegratedAppIdByLinkId(UserSessionKey sessionKey, String linkId)
    throws NoSuchObjectException {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      return link(linkId).mPlugGuid;
    }
  }

  // recent access (SfMain, through StandInServer)

  void updateRecentAccess(UserKey userKey, ObjectKey objectKey, String title) {
    synchronized (mServer) {
      if (mServer.userWithKey(userKey) == null) {
        throw new SfSystemException("No such user: " + userKey);
      }
      List<String[]> recent = mRecentAccess.get(userKey.getGuid());
      if (recent == null) {
        recent = new ArrayList<String[]>();
        mRecentAccess.put(userKey.getGuid(), recent);
      }
      for (int i = recent.size() - 1; i >= 0; i--) {
        if (recent.get(i)[0].equals(objectKey.getGuid())) {
          recent.remove(i);
        }
      }
      recent.add(0, new String[] {objectKey.getGuid(), title});
    }
  }

  // helpers

  StandInAuthenticationService auth() {
    return (StandInAuthenticationService) ClientSideApiStubFactory
      .getClientSideApiStub(AuthenticationService.class);
  }

  static IntegratedAppDeploymentProperties parseDeployment(InputStream xml)
    throws IOException, InvalidDeploymentProperties {
    try {
      return new IntegratedApplicationParser().parseDeploymentDescriptor(xml);
    }
    catch (SAXException e) {
      throw new InvalidDeploymentProperties(e.getMessage());
    }
  }

  static IntegratedAppApplicationProperties parseApplication(InputStream xml)
    throws IOException, InvalidApplicationProperties {
    try {
      return new IntegratedApplicationParser().parseApplicationDescriptor(xml);
    }
    catch (SAXException e) {
      throw new InvalidApplicationProperties(e.getMessage());
    }
  }

  /**
   * Validates the descriptors (against the stored application, if one is edited) and stores
   * what the data util makes of them: a new application, or the edited one's new data under its
   * id, enablement and (if no new one is given) icon. The service type defaults to SOAP.
   */
  PluggableComponentDO store(Component edited, IntegratedAppDeploymentProperties deployment,
    IntegratedAppApplicationProperties application, StoredFileKey iconKey)
    throws InvalidApplicationProperties, InvalidDeploymentProperties {
    PluggableComponentHelperBean.validate(deployment, application, edited);
    return save(edited, deployment, application, iconKey);
  }

  /** Stores the descriptors as store does, without validating them. */
  PluggableComponentDO save(Component edited, IntegratedAppDeploymentProperties deployment,
    IntegratedAppApplicationProperties application, StoredFileKey iconKey) {
    PluggableComponentDO data =
      IntegratedApplicationDataUtil.getPluggableComponentDO(application, deployment);
    data.setId(edited == null ? new PluggableComponentKey(mServer.newId("plug")) : edited.key());
    data.setIconKey(iconKey != null || edited == null ? iconKey : edited.getIconKey());
    data.setEnabled(edited == null || edited.getEnabled());
    if (data.getServiceType() == null) {
      // an application that names no service type is called over SOAP, as before REST was known
      data.setServiceType(IntegratedApplicationConstants.SOAP);
    }
    Component component = new Component(data);
    for (PluggableComponentParameterDO param : data.getConfigParameters()) {
      component.mParameters.add(parameter(param, component, null));
    }
    for (PluggablePermissionDO permission : data.getPermissions()) {
      permission.setId(new GuidKey(mServer.newId("plpe")));
      permission.setPlug_id(component.getId());
      component.mPermissions.add(new Permission(permission));
    }
    for (PluggableComponentSnippetDO snippet : data.getSnippetParameters()) {
      snippet.setId(new GuidKey(mServer.newId("plsn")));
      for (PluggableComponentParameterDO param : snippet.getConfigParams()) {
        component.mParameters.add(parameter(param, component, snippet.getId().getGuid()));
      }
      component.mSnippets.add(new Snippet(snippet));
    }
    for (IntegratedAppResourceBundleDO bundle : data.getResourceBundles()) {
      for (Object entry : bundle.getResources().entrySet()) {
        Map.Entry resource = (Map.Entry) entry;
        component.mMessages.add(new Message(bundle.getLocale(), (String) resource.getKey(),
          (String) resource.getValue()));
      }
    }
    mComponents.put(component.getId(), component);
    return data;
  }

  Parameter parameter(PluggableComponentParameterDO data, Component component, String snippetId) {
    data.setId(new PluggableComponentParameterKey(mServer.newId("plpa")));
    data.setPlugId(component.getId());
    Parameter parameter = new Parameter(data, component.getId(), snippetId);
    for (PluggableComponentParameterValueDO option : data.getOptions()) {
      option.setId(new PluggableComponentParameterValueKey(mServer.newId("plpv")));
      parameter.mValues.add(new Value(option));
    }
    return parameter;
  }

  Map permissions(UserSessionKey sessionKey, HashMap plugIds, boolean admin) {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      Map result = new HashMap();
      for (Object plugId : plugIds.keySet()) {
        ArrayList list = new ArrayList();
        Component component = mComponents.get(plugId);
        if (component != null) {
          for (Permission permission : component.mPermissions) {
            if (admin == "true".equalsIgnoreCase(permission.getIsToolAdmin())) {
              TreeMap names = new TreeMap();
              names.put(permission.key().getGuid(), permission.getPermission());
              list.add(names);
            }
          }
        }
        result.put(plugId, list);
      }
      return result;
    }
  }

  /** @return the project, if the caller is one of its admins */
  ProjectView adminProject(UserSessionKey sessionKey, ProjectKey projectKey)
    throws NoSuchObjectException, RBACPermissionDeniedException {
    StandInServer.Project project = mServer.project(projectKey);
    if (!mServer.allowed(mServer.caller(sessionKey), project.path(),
      ProjectType.CATEGORY_ADMIN.ADMIN, false)) {
      throw new RBACPermissionDeniedException("No admin permission in " + project.path());
    }
    return new ProjectView(project);
  }

  Component component(String guid) throws NoSuchObjectException {
    Component component = guid == null ? null : mComponents.get(guid);
    if (component == null) {
      throw new NoSuchObjectException("No such integrated application: " + guid);
    }
    return component;
  }

  Component enabledComponent(UserSessionKey sessionKey, String guid)
    throws NoSuchObjectException, IntegratedAppDisabledException {
    mServer.caller(sessionKey);
    Component component = component(guid);
    if (!component.getEnabled()) {
      throw new IntegratedAppDisabledException(guid);
    }
    return component;
  }

  Parameter parameter(String guid) throws NoSuchObjectException {
    for (Component component : mComponents.values()) {
      for (Parameter parameter : component.mParameters) {
        if (parameter.getId().equals(guid)) {
          return parameter;
        }
      }
    }
    throw new NoSuchObjectException("No such integrated application parameter: " + guid);
  }

  Link link(String guid) throws NoSuchObjectException {
    Link link = guid == null ? null : mLinks.get(guid);
    if (link == null) {
      throw new NoSuchObjectException("No such project integrated application: " + guid);
    }
    return link;
  }

  /** @return the folder of the application's link in the project, or null if not enabled there */
  FolderPath linkFolder(StandInServer.Project project, String plugGuid) {
    try {
      return new FolderPath(project.path(), linkOf(project.guid(), plugGuid).mGuid);
    }
    catch (NoSuchObjectException e) {
      return null;
    }
  }

  /** @return the id of the application's permission of that name, or null if it has none */
  String permissionId(String plugGuid, String name) {
    Component component = mComponents.get(plugGuid);
    if (component != null) {
      for (Permission permission : component.mPermissions) {
        if (permission.getPermission().equals(name)) {
          return permission.key().getGuid();
        }
      }
    }
    return null;
  }

  Link linkOf(String projectGuid, String plugGuid) throws NoSuchObjectException {
    for (Link link : mLinks.values()) {
      if (link.mProjectGuid.equals(projectGuid) && link.mPlugGuid.equals(plugGuid)) {
        return link;
      }
    }
    throw new NoSuchObjectException(plugGuid + " is not enabled in " + projectGuid);
  }

  void unlink(Link link) {
    synchronized (mServer) {
      mLinks.remove(link.mGuid);
      mServer.forget(link.mGuid);
    }
  }
}
