package com.jalvinex.sf.server.api.pluggable;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.server.apps.pluggable.InvalidApplicationProperties;
import com.jalvinex.sf.server.apps.pluggable.InvalidDeploymentProperties;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppDisabledException;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The application server's integrated application (pluggable component) API.
 */
public interface PluggableComponents {

  // used by the roles and permissions service (RbacAppSoap)

  /** @return the id of the integrated application of that name */
  String getPlugIdByPlugName(UserSessionKey sessionKey, String name) throws NoSuchObjectException;

  /** @return the id of the integrated application that the project link (its id) is to */
  String findIntegratedAppIdByLinkId(UserSessionKey sessionKey, String linkId)
    throws NoSuchObjectException;

  /**
   * @param plugIds the ids of integrated applications (as keys)
   * @return for each of them, a new ArrayList of TreeMaps whose values are the names of the
   *         application's project permissions; the caller may change the lists
   */
  Map getPluggablePermission(UserSessionKey sessionKey, HashMap plugIds);

  /**
   * @param plugIds the ids of integrated applications (as keys)
   * @return for each of them, a new ArrayList of TreeMaps whose values are the names of the
   *         application's admin permissions
   */
  Map getAdminPluggablePermission(UserSessionKey sessionKey, HashMap plugIds);

  // the site's integrated applications (PluggableAppSoap, the descriptor export)

  /** Site administrators only. */
  PluggableComponentList listPluggableComponents(UserSessionKey sessionKey)
    throws RBACPermissionDeniedException;

  /**
   * Parses the two descriptors, validates them and stores the integrated application they
   * describe, enabled. Site administrators only.
   *
   * @throws InvalidDeploymentProperties if the deployment descriptor is refused (its message is
   *         the validation message's key)
   * @throws InvalidApplicationProperties if the application descriptor is refused
   */
  PluggableComponentDO createIntegratedApplication(UserSessionKey sessionKey,
    InputStream deploymentXml, InputStream applicationXml, StoredFileKey iconKey)
    throws IOException, RBACPermissionDeniedException, ObjectAlreadyExistsException,
    InvalidApplicationProperties, InvalidDeploymentProperties;

  /** As createIntegratedApplication, from the fields of the descriptors. */
  PluggableComponentDO validateAndCreateIntegratedApplication(UserSessionKey sessionKey,
    PluggableComponentDO data) throws ObjectAlreadyExistsException, InvalidApplicationProperties,
    InvalidDeploymentProperties;

  /** Replaces the integrated application's descriptors; its name and prefixes stay. */
  void editIntegratedApplication(UserSessionKey sessionKey, String integratedAppId,
    InputStream deploymentXml, InputStream applicationXml, StoredFileKey iconKey)
    throws IOException, NoSuchObjectException, IntegratedAppDisabledException,
    InvalidApplicationProperties, InvalidDeploymentProperties;

  /** As editIntegratedApplication, from the fields of the descriptors (data's id names it). */
  void validateAndEditIntegratedApplication(UserSessionKey sessionKey, PluggableComponentDO data)
    throws NoSuchObjectException, IntegratedAppDisabledException, ObjectAlreadyExistsException,
    InvalidApplicationProperties, InvalidDeploymentProperties;

  /**
   * Stores an integrated application from its fields without the descriptors' rules (the HTTP
   * tests' applications may have no permissions). Site administrators only.
   */
  PluggableComponentDO createPluggableComponent(UserSessionKey sessionKey, PluggableComponentDO data)
    throws RBACPermissionDeniedException;

  /** Removes the integrated applications, and their links to projects. Site administrators only. */
  void deletePluggableComponents(UserSessionKey sessionKey, PluggableComponentKey[] keys)
    throws RBACPermissionDeniedException, NoSuchObjectException;

  /** The parameters' values are those the application gives for no project. */
  PluggableComponentDO getPluggableAppData(UserSessionKey sessionKey, PluggableComponentKey key)
    throws NoSuchObjectException;

  /** @return the id of the integrated application at that base URL, or null */
  String getPlugIdByBaseUrl(UserSessionKey sessionKey, String baseUrl);

  /** Stores one message of the integrated application, for one locale. */
  void setPluggableAppMessageResource(UserSessionKey sessionKey, String pluggableId,
    String locale, String key, String value);

  // integrated applications in projects

  /** @return the integrated applications enabled in the project */
  LinkPluggableComponentList listPluggableComponents(UserSessionKey sessionKey,
    ProjectKey projectKey) throws RBACPermissionDeniedException, NoSuchObjectException;

  /**
   * Enables the integrated application in the project with the parameters' values and, if the
   * application asks for one, the project's prefix; tells the application.
   *
   * @return the refusals, field name to message key; empty when it was enabled
   */
  NamedValues enablePluggableComponent(UserSessionKey sessionKey, ProjectKey projectKey,
    PluggableComponentKey key, PluggableComponentParameterDO[] params, String prefix)
    throws RBACPermissionDeniedException, NoSuchObjectException, IntegratedAppDisabledException;

  /** @return the parameters with the project's values, as the application gives them */
  PluggableComponentParameterDO[] getProjectConfigParameterData(UserSessionKey sessionKey,
    LinkPluggableComponentFolderKey linkKey) throws NoSuchObjectException;

  /**
   * Sets the values of parameters of an integrated application in the project (of the one with
   * integratedAppId, or else of the one each parameter belongs to) and tells the application.
   *
   * @return the refusals, field name to message key; empty when they were set
   */
  NamedValues editProjectConfigurationParameters(UserSessionKey sessionKey,
    PluggableComponentParameterDO[] params, String integratedAppId, ProjectKey projectKey)
    throws NoSuchObjectException;

  /** Takes the integrated application out of the project and tells the application. */
  void removeProjectIntegratedApplication(UserSessionKey sessionKey,
    LinkPluggableComponentFolderKey linkKey) throws RBACPermissionDeniedException,
    NoSuchObjectException;

  /** @return the id of the project's link to the integrated application */
  String getLinkIdByProjectAndPlugId(UserSessionKey sessionKey, String projectId, String plugId)
    throws NoSuchObjectException;

  /** @return the id of the link's project, or null if there is no such link */
  String getProjectIdByLinkId(UserSessionKey sessionKey, String linkId);

  /**
   * Unlike getProjectIdByLinkId, which returns null when there is no such link, this declares
   * NoSuchObjectException. The two link lookups therefore report a missing link in different ways.
   */
  String getBaseUrlByLinkId(UserSessionKey sessionKey, String linkId) throws NoSuchObjectException;

  /** @return the object id prefix of the integrated application in the link's project */
  String getPrefixByLinkId(UserSessionKey sessionKey, String linkId) throws NoSuchObjectException;
}
