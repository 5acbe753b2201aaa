/*
 * Exposes role-based access control over SOAP. It covers project, project-group, global and
 * site-wide roles, operation clusters and repository paths, user and group membership, role and
 * member listings, role requests with auto-grant, and integrated-app permission queries. Each
 * public method calls checkAndSaveSessionId before any getSessionKey() call, resolves the project
 * path or loads the role, and runs a permission check. That check depends on whether the target is
 * a project group, a plain project, the projects branch or a site-wide role. The method then calls
 * the rbac or SfMain service with the session key and marshals the result to SOAP types. Backend
 * exceptions are turned into SOAP faults in each method's catch blocks, and private helpers share
 * the role-type permission choice, resource building, user-to-roles map building and the
 * request-in-project check.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.fault.IllegalArgumentFault;
import com.galroto.ce.soap60.fault.InvalidSessionFault;
import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.fault.ObjectAlreadyExistsFault;
import com.galroto.ce.soap60.fault.PermissionDeniedFault;
import com.galroto.ce.soap60.fault.SystemFault;
import com.galroto.ce.soap60.fault.VersionMismatchFault;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.types.SoapNamedValues;
import com.galroto.ce.soap60.webservices.WebService;
import com.galroto.ce.soap60.webservices.cemain.OperationClusterConstants;
import com.galroto.ce.soap60.webservices.cemain.ProjectSoapList;
import com.galroto.ce.soap60.webservices.cemain.ProjectSoapListMarshaler;
import com.galroto.ce.soap60.webservices.cemain.UserGroupSoapList;
import com.galroto.ce.soap60.webservices.cemain.UserGroupSoapListMarshaler;
import com.galroto.ce.soap60.webservices.cemain.UserSoapList;
import com.galroto.ce.soap60.webservices.cemain.UserSoapListMarshaler;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.access.rbac.CannotRequestRoleException;
import com.jalvinex.sf.server.services.access.rbac.DuplicateRoleRequestException;
import com.jalvinex.sf.server.services.access.rbac.InvalidResourceException;
import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupList;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.access.rbac.RoleNotRequestableException;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RoleUserList;
import com.jalvinex.sf.server.services.application.NoSuchObjectTypeException;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.core.RoleRequestList;
import com.jalvinex.sf.server.services.core.RoleRequestRow;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupMemberList;
import com.jalvinex.sf.server.services.group.GroupRow;
import com.jalvinex.sf.server.services.requestapproval.InvalidRequestStateException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PluggableLinkType;
import com.jalvinex.sf.server.types.ProjectGroupType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.RoleType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds no instance fields, only two static constants, so per-call state lives in locals and in
 * the session, permission, path and service helpers it calls from its WebService ancestry.
 */
public class RbacAppSoap extends WebService implements IRbacAppSoap {

	/**
	 * Static logger, written to only when a link id cannot be resolved to an integrated app in
	 * getIntegratedAppPermissionsForProject.
	 */
	private static final Logger smLogger =
		Logger.getLogger(RbacAppSoap.class);
	
	/**
	 * Resource value constructResource uses in place of a folder path string when no folder id is
	 * given or the cluster is a star-star cluster.
	 */
	private static final String RESOURCE_STAR = "*";

	/**
	 * See IRbacAppSoap.createRole(String, String, String, String, boolean, boolean, boolean)
	 */
	public RoleSoapDO createRole(String sessionId, String projectOrProjectGroupId,
			String title, String description, boolean preventInheritance,
			boolean requestable, boolean autoGrant) throws InvalidSessionFault,
			PermissionDeniedFault, SystemFault, NoSuchObjectFault,
			ObjectAlreadyExistsFault, IllegalArgumentFault {

		// Argument validation runs ahead of the session check, so a bad project id or title is
		// reported before any session fault.
		validateString("projectId", projectOrProjectGroupId);
		validateString("title", title);
		checkAndSaveSessionId(sessionId);

		// The resolved target picks the permission rule: a project group needs the group's admin
		// permission, while a plain project needs the create-role operation.
		ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
		if(projectPath.isProjectGroup()){
			// requestable and autoGrant don't apply for project group roles
			requestable = false;
			autoGrant = false;
			checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
		} else {
			checkPermission(projectPath, ProjectType.CATEGORY_CREATE.CREATE_ROLE);
		}

		try {
			// Creation takes four backend calls in this order: create with the requestable flag,
			// write block-recurse from preventInheritance, write auto-grant, then re-read the role
			// so the returned SOAP object reflects the two writes made after creation.
			RoleDO roleDO =
				getRbac().createRole(getSessionKey(), title, projectPath,
					description, requestable);

			getRbac().setBlockRecurse(getSessionKey(), roleDO.key().getGuid(),
					preventInheritance);

			// Auto-grant is written even when autoGrant is false, and for a project group it is
			// always false after the override above; the project key is built from the raw id the
			// caller passed, not from the resolved path.
			getRbac().makeRoleAutoGranted(getSessionKey(),
					roleDO.key().getGuid(), new ProjectKey(
							projectOrProjectGroupId), autoGrant);

			roleDO = getRbac().getRole(getSessionKey(), roleDO.key());

			return (RoleSoapDO) RoleSoapDOMarshaler
					.getInstance(getSessionKey()).rmiToSoap(roleDO);
		} catch (ObjectAlreadyExistsException e) {
			// Backend failures map to faults: a duplicate role gives ObjectAlreadyExistsFault, a
			// role missing on any later call gives NoSuchObjectFault, and a non-requestable role
			// gives IllegalArgumentFault.
			throw new ObjectAlreadyExistsFault(e);
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (RoleNotRequestableException e) {
			throw new IllegalArgumentFault(e);
		}
	}
	
	/**
	 * @see IRbacAppSoap.createSiteWideRole(String, String, String, boolean)
	 */
	public RoleSoapDO createSiteWideRole(String sessionId,
			String title, String description, boolean preventInheritance) 
			throws InvalidSessionFault, PermissionDeniedFault,
			SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault, 
			IllegalArgumentFault {
		// No title or description validation happens here; the strings pass straight to the
		// backend after the site-wide role-create permission check.
		checkAndSaveSessionId(sessionId);
		checkSiteWidePermission(RoleType.CATEGORY_CREATE.CREATE);

		RoleDO roleDO = null;
		
		try {
			// Same sequence as createRole without the auto-grant step: create, write
			// block-recurse, then re-read so the returned role carries the flag.
			roleDO = getRbac().createSiteWideRole(getSessionKey(), title, description);

			getRbac().setBlockRecurse(getSessionKey(),
					roleDO.key().getGuid(), preventInheritance);
			
			roleDO = getRbac().getRole(getSessionKey(), roleDO.key());

			return (RoleSoapDO) RoleSoapDOMarshaler
					.getInstance(getSessionKey()).rmiToSoap(roleDO);
		} catch (ObjectAlreadyExistsException e) {
			throw new ObjectAlreadyExistsFault(e);
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		}
	}
	
	/**
	 * @see IRbacAppSoap.createGlobalRole(String, String, String, boolean, boolean)
	 */
	public RoleSoapDO createGlobalRole(String sessionId,
			String title, String description, boolean preventInheritance,
			boolean requestable) 
			throws InvalidSessionFault, PermissionDeniedFault,
			SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault, 
			IllegalArgumentFault {
		// Global roles are gated by the same site-wide role-create permission as site-wide roles.
		checkAndSaveSessionId(sessionId);
		checkSiteWidePermission(RoleType.CATEGORY_CREATE.CREATE);

		RoleDO roleDO = null;
		
		try {
			// The requestable flag is given at creation, and unlike createRole no auto-grant call
			// is made afterwards.
			roleDO = getRbac().createGlobalRole(getSessionKey(), title, description, requestable);

			getRbac().setBlockRecurse(getSessionKey(),
					roleDO.key().getGuid(), preventInheritance);
			
			roleDO = getRbac().getRole(getSessionKey(), roleDO.key());

			return (RoleSoapDO) RoleSoapDOMarshaler
					.getInstance(getSessionKey()).rmiToSoap(roleDO);
		} catch (ObjectAlreadyExistsException e) {
			throw new ObjectAlreadyExistsFault(e);
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.setRoleData(String, RoleSoapDO)
	 */
	public void setRoleData(String sessionId, RoleSoapDO roleData)
			throws InvalidSessionFault, VersionMismatchFault,
			PermissionDeniedFault, IllegalArgumentFault, NoSuchObjectFault,
			SystemFault {
		// The session is checked before the permission rule because the rule reads the created-in
		// project id of the submitted data.
		checkAndSaveSessionId(sessionId);

		// An empty created-in id short-circuits to the site-wide role edit check without calling
		// isProjectGroup. A non-empty id that is not a project group reaches the same check, so
		// only project-group roles use the group admin permission. Example: an id naming a plain
		// project makes isProjectGroup false, the negation true, and the site-wide edit check
		// runs.
		if (StringUtil.isEmptyContents(roleData.getCreatedInProjectId())
				|| !isProjectGroup(roleData.getCreatedInProjectId())) {
			// either site wide role, or project role
			checkSiteWidePermission(RoleType.CATEGORY_EDIT.EDIT);
		} else {
			// project group role
			checkGeneralPermission(getProjectPath(roleData
					.getCreatedInProjectId()),
					ProjectGroupType.CATEGORY_ADMIN.ADMIN);
		}

		try {
			// The SOAP data is converted back to a RoleDO and saved whole, then the block-recurse
			// flag is written from that same converted object in a separate call; a stale version
			// comes back to the caller as VersionMismatchFault.
			RoleDO roleRmiData =
				(RoleDO) RoleSoapDOMarshaler.getInstance(getSessionKey())
						.soapToRmi(
								roleData);
			// Update role data
			getRbac().saveRole(getSessionKey(), roleRmiData);
			getRbac().setBlockRecurse(
							getSessionKey(),
							roleRmiData.key().getGuid(),
							roleRmiData.getBlockRecurse());
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (VersionMismatchException e) {
			throw new VersionMismatchFault(e);
		} catch (NameAlreadyExistsException e) {
			throw new IllegalArgumentFault(e);
		} catch (RoleNotRequestableException e) {
			throw new IllegalArgumentFault(e);
		}
	}

	/**
	 * A role whose type is exactly "Project" is checked as a role in its created-in project; any
	 * other type, such as "Global" or "Site", falls to the site-wide cluster check for the same
	 * operation.
	 */
	private void checkPermissionBasedOnSiteWideOrProjectRole(RoleDO role, Operation operation) throws InvalidSessionFault, SystemFault, PermissionDeniedFault{
		if(role.getRoleType().equals("Project")){
			checkPermission(role.key(), operation, role.getCreatedInProject());
		} else{
			checkSiteWideRolePermission(operation);
		}
	}

	/**
	 * A role's kind ("Project", "Global" or "Site") is its role type; getType() is the object type
	 * of every role.
	 */
	static boolean isSiteWideRole(RoleDO role) {
		// Comparing with the literal first means a null role type yields false rather than an
		// exception; "Global" and "Project" roles both count as not site-wide here.
		return "Site".equals(role.getRoleType());
	}

	/**
	 * Asks SfMain whether the session user holds the operation in the site-wide cluster; a false
	 * answer becomes PermissionDeniedFault naming the operation.
	 */
	private void checkSiteWideRolePermission(Operation operation) throws PermissionDeniedFault, InvalidSessionFault{
		try {
			if (!getSfMain().hasPermissionInSiteWideCluster(getSessionKey(),
					getUserName(), operation)) {
				throw new PermissionDeniedFault("Permission denied "
						+ operation);
			}
		} catch (InvalidUsernameException e) {
			// An unknown session user name is reported as an invalid session, with the session
			// key's string form as the fault text.
			throw new InvalidSessionFault(getSessionKey().toString());
		}
	}
	
	/**
	 * See IRbacAppSoap.deleteRole(String, String)
	 */
	public void deleteRole(String sessionId, String roleId)
			throws InvalidSessionFault, PermissionDeniedFault,
			NoSuchObjectFault, SystemFault {
		checkAndSaveSessionId(sessionId);

		try {
			// The role is loaded before any permission check because the rule depends on its
			// created-in project and type, so an unknown role id gives NoSuchObjectFault before
			// any permission fault.
			RoleDO role = getRbac().getRole(getSessionKey(),
					new RoleKey(roleId));

			ProjectPath roleCreatedInProjectPath = role.getCreatedInProject();
			// Project-group roles need the group's admin permission; every other role goes through
			// the role-type helper with the delete operation.
			if (roleCreatedInProjectPath.isProjectGroup()) {
				checkGeneralPermission(roleCreatedInProjectPath,
						ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				checkPermissionBasedOnSiteWideOrProjectRole(role, RoleType.CATEGORY_DELETE.DELETE);
			}

			getRbac().deleteRole(getSessionKey(), role.key());
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.addCluster(String, String, String, String)
	 */
	public void addCluster(String sessionId, String roleId,
			String operationCluster, String folderId) throws InvalidSessionFault,
			PermissionDeniedFault, SystemFault, NoSuchObjectFault,
			ObjectAlreadyExistsFault, IllegalArgumentFault {
		validateString("roleId", roleId);
		validateString("operationCluster", operationCluster);
		checkAndSaveSessionId(sessionId);

		// An unknown cluster name fails here, before the role lookup; constructResource repeats
		// the name check.
		if (!OperationClusterConstants.isValidClusterName(operationCluster)) {
			throw new IllegalArgumentFault("Illegal operation cluster: "
					+ operationCluster);
		}

		try {
			RoleDO role = getRbac()
					.getRole(getSessionKey(), new RoleKey(roleId));

			ProjectPath roleCreatedInProjectPath = role.getCreatedInProject();
			// Same split as deleteRole: group admin for project-group roles, otherwise the
			// role-type helper with the add-operation permission.
			if (roleCreatedInProjectPath.isProjectGroup()) {
				checkGeneralPermission(roleCreatedInProjectPath,
						ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				checkPermissionBasedOnSiteWideOrProjectRole(role, RoleType.CATEGORY_EDIT.ADD_OPERATION);
			}

			// The resource is built only after the permission check, so a folder id is resolved
			// only for permitted callers.
			Resource resource = constructResource(operationCluster, folderId);

			getRbac().addCluster(getSessionKey(), role.key(),
					operationCluster, resource);
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (InvalidResourceException e) {
			throw new IllegalArgumentFault(e);
		} catch (ObjectAlreadyExistsException e) {
			throw new ObjectAlreadyExistsFault(e);
		} catch (NoSuchOperationClusterException e) {
			// A cluster the backend does not know, or an invalid resource, is reported as an
			// argument fault, while an existing grant becomes ObjectAlreadyExistsFault.
			throw new IllegalArgumentFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.removeCluster(String, String, String, String)
	 */
	public void removeCluster(String sessionId, String roleId,
			String operationCluster, String folderId) throws InvalidSessionFault,
			IllegalArgumentFault, PermissionDeniedFault,
			NoSuchObjectFault, SystemFault {
		validateString("roleId", roleId);
		validateString("operationCluster", operationCluster);
		// Unlike addCluster there is no up-front cluster name check, so an unknown name is
		// rejected inside constructResource after the role lookup and permission check.
		checkAndSaveSessionId(sessionId);

		try {
			RoleDO role = getRbac()
					.getRole(getSessionKey(), new RoleKey(roleId));

			ProjectPath roleCreatedInProjectPath = role.getCreatedInProject();
			if (roleCreatedInProjectPath.isProjectGroup()) {
				checkGeneralPermission(roleCreatedInProjectPath,
						ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				// The permission rule matches addCluster but uses the remove-operation permission
				// for non-group roles.
				checkPermissionBasedOnSiteWideOrProjectRole(role, RoleType.CATEGORY_EDIT.REMOVE_OPERATION);
			}

			Resource resource = constructResource(operationCluster, folderId);

			getRbac().removeCluster(getSessionKey(),
					role.key(), operationCluster, resource);
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (NoSuchOperationClusterException e) {
			// A cluster unknown to the backend is an argument fault, while a missing role or
			// missing grant is NoSuchObjectFault.
			throw new IllegalArgumentFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
	}
	
	/**
	 * Turns a cluster name and an optional folder id into the Resource the rbac add and remove
	 * calls expect, choosing both the resource type and the value.
	 */
	private Resource constructResource(String operationCluster,
			String folderId) throws IllegalArgumentFault, NoSuchObjectFault, InvalidSessionFault {
		// Null and the empty string both count as no folder; this flag decides the value and is
		// also passed to getClusterResource.
		boolean isSpecified = folderId != null && folderId.length() != 0;
		String value;
		// Star-star clusters never take a folder. A non-empty folderId raises IllegalArgumentFault
		// naming folderId, and an empty or null one gives the wildcard value.
		if (OperationClusterConstants.isStarStarCluster(operationCluster)) {
			if (!(folderId == null || folderId.length() == 0)) {
				throw new IllegalArgumentFault("folderId", "must be empty");
			}
			value = RESOURCE_STAR;
		} else {
			// For other clusters a given folder id is resolved through getFolderPath, which can
			// raise the declared faults for an unknown folder; with no folder the wildcard is
			// used. Example: folderId null gives isSpecified false and value "*".
			value = isSpecified ? getFolderPath(folderId).getFolderPathString()
					: RESOURCE_STAR;
		}

		// This second name check is what rejects unknown clusters for removeCluster, which has no
		// earlier check.
		if (!OperationClusterConstants.isValidClusterName(operationCluster)) {
			throw new IllegalArgumentFault("Illegal operation cluster: "
					+ operationCluster);
		}
		// Pairs the resource type for the cluster and the isSpecified flag with the value.
		// Example: a non-star-star cluster with a folder id yields getClusterResource(cluster,
		// true) paired with that folder's path string.
		return new Resource(OperationClusterConstants.getClusterResource(
						operationCluster, isSpecified), value);
	}

	/**
	 * See IRbacAppSoap.listClusters(String, String)
	 */
	public RoleClusterSoapList listClusters(String sessionId, String roleId)
			throws InvalidSessionFault, IllegalArgumentFault,
			PermissionDeniedFault, NoSuchObjectFault, SystemFault {
		validateString("roleId", roleId);
		checkAndSaveSessionId(sessionId);

		try {
			RoleDO role = getRbac()
					.getRole(getSessionKey(), new RoleKey(roleId));

			ProjectPath roleCreatedInProjectPath = role.getCreatedInProject();
			if (roleCreatedInProjectPath.isProjectGroup()) {
				checkGeneralPermission(roleCreatedInProjectPath,
						ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				// Viewing clusters needs the view permission on non-group roles, checked through
				// the role-type helper.
				checkPermissionBasedOnSiteWideOrProjectRole(role, RoleType.CATEGORY_VIEW.VIEW);
			}
			// The backend returns a raw map of the role's clusters, which is passed whole to the
			// marshaler.
			java.util.Map clusterMap = getRbac().listClusters(
					getSessionKey(), role.key());

			// This marshaler instance is obtained per call with the session key and the role's
			// created-in project, unlike the singleton list marshalers used elsewhere.
			SoapMarshaler marshaler =
				RoleClusterSoapListMarshaler.getInstance(getSessionKey(), role
						.getCreatedInProject());
			return (RoleClusterSoapList) marshaler
					.rmiToSoap(clusterMap);
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.addUser(String, String, String)
	 */
	public void addUser(String sessionId, String roleId, String username)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
			NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
		validateString("roleId", roleId);
		validateString("username", username);
		checkAndSaveSessionId(sessionId);

		try {
			RoleDO role = getRbac()
					.getRole(getSessionKey(), new RoleKey(roleId));

			// No project-group branch here: every role, whatever its created-in project, is
			// checked through the role-type helper with the add-user permission.
			checkPermissionBasedOnSiteWideOrProjectRole(role, RoleType.CATEGORY_EDIT.ADD_USER);

			// The user is added in the role's own created-in project; addUserToProjectRole is the
			// variant that names a different project.
			getRbac().addUser(getSessionKey(), username,
					role.key(), role.getCreatedInProject());
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (InvalidUsernameException e) {
			throw new IllegalArgumentFault(e);
		} catch (ObjectAlreadyExistsException e) {
			throw new ObjectAlreadyExistsFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.grantRolesToMembers(String, UserRolesSoapDO[], String)
	 */
	public void grantRolesToMembers(String sessionId,
			UserRolesSoapDO[] userRolesSoapDOs, String projectId)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
			NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
		validateString("projectId", projectId);
		checkAndSaveSessionId(sessionId);
		// The project must be a normal project, checked before the path is resolved and before the
		// admin permission.
		assertNormalProject(projectId);

		try {
			ProjectPath projectPath = getProjectPath(projectId);
			// One project admin check covers every user and role pair in the array.
			checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);

			 // The map is built only after the permission check, so malformed entries are reported
			 // only to permitted callers.
			 Map userRolesMap = getUserRolesMap(userRolesSoapDOs);

			// An empty array gives an empty map, and the backend is not called; the method then
			// returns without error.
			if (!userRolesMap.keySet().isEmpty()) {
				getRbac().addUserRoles(getSessionKey(), userRolesMap, projectPath);
			}
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (InvalidUsernameException e) {
			throw new IllegalArgumentFault(e);
		} catch (ObjectAlreadyExistsException e) {
			throw new ObjectAlreadyExistsFault(e);
		}
	}

	/**
	 * Validates each entry of UserRolesSoapDO Array and
	 * appends it to the HashMap which is passed to the addUserRoles
	 * method of rbac
	 * @param userRolesSoapDOs the users and the role ids to map
	 * @return map of user name to role ids
	 * @throws IllegalArgumentFault if a user name or role id is invalid
	 */
	private Map getUserRolesMap(UserRolesSoapDO[] userRolesSoapDOs)
			throws IllegalArgumentFault {
		// Keys are user names and values are the role id arrays as given. A user listed twice
		// keeps only the last entry's roles because HashMap.put replaces the earlier value.
		// Example: entries (u1, [r1]) and (u1, [r2]) yield {u1: [r2]}.
		Map userRolesMap = new HashMap();
		UserRolesSoapDO userRolesSoapDO = null;
		// The array itself must not be null, since its length is read directly; an empty array
		// yields an empty map.
		for (int i = 0; i < userRolesSoapDOs.length; i++) {
			userRolesSoapDO = userRolesSoapDOs[i];
			validateString("userName", userRolesSoapDO.getUserName());
			// An entry with a null or zero-length role id array is rejected with an
			// IllegalArgumentFault named "roles" before its ids are validated one by one.
			if (userRolesSoapDO.getRoleIds() == null
					|| userRolesSoapDO.getRoleIds().length <= 0) {
				throw new IllegalArgumentFault("roles");
			}
			validateStringArray("role", userRolesSoapDO.getRoleIds());
			userRolesMap.put(userRolesSoapDO.getUserName(), userRolesSoapDO
					.getRoleIds());
		}
		return userRolesMap;
	}

	/**
	 * See IRbacAppSoap.removeUser(String, String, String)
	 */
	public void removeUser(String sessionId, String roleId, String username)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
			NoSuchObjectFault, IllegalArgumentFault {
		validateString("roleId", roleId);
		validateString("username", username);
		checkAndSaveSessionId(sessionId);

		try {
			RoleDO role = getRbac().getRole(getSessionKey(),
					new RoleKey(roleId));
			
			// Global roles are rejected outright, before any permission check, so this method only
			// removes users from project, project-group and site-wide roles.
			if (role.getRoleType().equals("Global")) {
				throw new IllegalArgumentFault("removeUser is not applicable " +
						"for Global Roles.");
			}

			if (role.getCreatedInProject().isProjectGroup()) {
				checkGeneralPermission(role.getCreatedInProject(),
						ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				checkPermissionBasedOnSiteWideOrProjectRole(role, RoleType.CATEGORY_EDIT.REMOVE_USER);
			}

			// Removal happens in the role's created-in project, and a missing membership arrives
			// as NoSuchObjectException and becomes NoSuchObjectFault.
			getRbac().removeUser(getSessionKey(),
					username, role.key(), role.getCreatedInProject());
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.revokeRolesFromMembers(String, UserRolesSoapDO[], String)
	 */
	public void revokeRolesFromMembers(String sessionId,
			UserRolesSoapDO[] userRolesSoapDOs, String projectId)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
			NoSuchObjectFault, IllegalArgumentFault {
		validateString("projectId", projectId);
		checkAndSaveSessionId(sessionId);
		assertNormalProject(projectId);

		try {
			ProjectPath projectPath = getProjectPath(projectId);
			checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);

			// The same map builder and empty-array rule as grantRolesToMembers apply, so an empty
			// array removes nothing.
			Map userRolesMap = getUserRolesMap(userRolesSoapDOs);

			if (!userRolesMap.keySet().isEmpty()) {
				getRbac().removeUserRoles(getSessionKey(), userRolesMap,
						projectPath);
			}
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.addUserToProjectRole(String, String, String, String)
	 */
	public void addUserToProjectRole(String sessionId, String roleId,
			String username, String projectOrProjectGroupId)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
			NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
		validateString("roleId", roleId);
		validateString("username", username);
		validateString("projectOrProjectGroupId", projectOrProjectGroupId);
		checkAndSaveSessionId(sessionId);

		try {
			RoleDO role = getRbac()
					.getRole(getSessionKey(), new RoleKey(roleId));
			// Only roles of type "Site" are rejected, so both project and global roles can be
			// assigned into the named project or project group.
			if (isSiteWideRole(role)) {
				throw new IllegalArgumentFault("Site wide roles not supported.");
			}

			ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
			// The target path picks the rule: a project group needs its admin permission. A plain
			// project goes through the role-type helper, which checks the role's own created-in
			// project or the site-wide cluster rather than the target path.
			if (projectPath.isProjectGroup()) {
				checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				checkPermissionBasedOnSiteWideOrProjectRole(role, RoleType.CATEGORY_EDIT.ADD_USER);
			}

			// The target path is resolved a second time from the same id for the backend call.
			getRbac().addUser(getSessionKey(), username, role.key(), getProjectPath(projectOrProjectGroupId));
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (InvalidUsernameException e) {
			throw new IllegalArgumentFault(e);
		} catch (ObjectAlreadyExistsException e) {
			throw new ObjectAlreadyExistsFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.removeUserFromProjectRole(String, String, String, String)
	 */
	public void removeUserFromProjectRole(String sessionId, String roleId,
			String username, String projectOrProjectGroupId)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
			NoSuchObjectFault, IllegalArgumentFault {
		validateString("roleId", roleId);
		validateString("username", username);
		validateString("projectOrProjectGroupId", projectOrProjectGroupId);
		checkAndSaveSessionId(sessionId);

		try {
			// There is no site-wide role rejection here, unlike addUserToProjectRole; the
			// permission split by target path is the same but uses the remove-user operation.
			RoleDO role = getRbac().getRole(getSessionKey(),
					new RoleKey(roleId));

			ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
			if (projectPath.isProjectGroup()) {
				checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				checkPermissionBasedOnSiteWideOrProjectRole(role, RoleType.CATEGORY_EDIT.REMOVE_USER);
			}

			getRbac().removeUser(getSessionKey(), username,
					role.key(), getProjectPath(projectOrProjectGroupId));
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.addGroup(String, String, String, String)
	 */
	public void addGroup(String sessionId, String groupId, String roleId,
			String projectOrProjectGroupId) throws IllegalArgumentFault,
			InvalidSessionFault, PermissionDeniedFault,
			SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault {
		validateString("groupId", groupId);
		validateString("roleId", roleId);
		validateString("projectId", projectOrProjectGroupId);
		checkAndSaveSessionId(sessionId);

		// The path is resolved outside the try, so an unknown project is reported before the role
		// is looked up.
		ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);

		try {
			RoleDO role = getRbac()
					.getRole(getSessionKey(), new RoleKey(roleId));

			if (projectPath.isProjectGroup()) {
				checkGeneralPermission(projectPath,
						ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				// Project targets need the role admin permission through the role-type helper, so
				// a non-project role falls to the site-wide cluster check.
				checkPermissionBasedOnSiteWideOrProjectRole(role, RoleType.CATEGORY_ADMIN.ADMIN);
			}

			getRbac().addGroup(getSessionKey(), new GroupKey(groupId),
					role.key(), projectPath);
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (ObjectAlreadyExistsException e) {
			throw new ObjectAlreadyExistsFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.removeGroup(String, String, String, String)
	 */
	public void removeGroup(String sessionId, String groupId, String roleId,
			String projectOrProjectGroupId) throws IllegalArgumentFault,
			InvalidSessionFault, NoSuchObjectFault,
			PermissionDeniedFault, SystemFault, NoSuchObjectFault {
		validateString("groupId", groupId);
		validateString("roleId", roleId);
		validateString("projectId", projectOrProjectGroupId);
		checkAndSaveSessionId(sessionId);

		// As in addGroup, the path is resolved before the role lookup.
		ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);

		try {
			RoleDO role = getRbac()
					.getRole(getSessionKey(), new RoleKey(roleId));

			if (projectPath.isProjectGroup()) {
				checkGeneralPermission(projectPath,
						ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				// For a project target this calls checkPermission with the role key and its
				// created-in project directly, without the role-type helper, so site-wide and
				// global roles go through the same project-scoped call.
				checkPermission(role.key(), RoleType.CATEGORY_ADMIN.ADMIN,
						role.getCreatedInProject());
			}

			getRbac().removeGroup(getSessionKey(),
					new GroupKey(groupId), role.key(), projectPath);
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.getRoleList(String, String)
	 */
	public RoleSoapList getRoleList(String sessionId,
			String projectOrProjectGroupId) throws InvalidSessionFault,
			PermissionDeniedFault, SystemFault, NoSuchObjectFault,
			ObjectAlreadyExistsFault, IllegalArgumentFault {
		validateString("projectId", projectOrProjectGroupId);
		checkAndSaveSessionId(sessionId);
		ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
		// Three tiers: a project group needs its admin permission, the projects branch needs
		// site-wide role list permission, and any other project needs project admin.
		if(projectPath.isProjectGroup()){
			checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
		} else if (projectPath.equals(ProjectPath.PROJECTS_BRANCH)) {
			checkSiteWidePermission(RoleType.CATEGORY_VIEW.LIST);
		} else {
			checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
		}
		// Whichever tier passed, roles are listed for the resolved path, with the trailing false
		// passed through unchanged.
		RoleList roleList = 
			getRbac().listRolesByProject(getSessionKey(),
					projectPath, false);
		return (RoleSoapList) RoleSoapListMarshaler.getInstance()
				.rmiToSoap(roleList);
	}

	/**
	 * See IRbacAppSoap.getInheritedRoleList(String, String)
	 */
	public RoleSoapList getInheritedRoleList(String sessionId,
			String projectId) throws InvalidSessionFault,
			PermissionDeniedFault, SystemFault, NoSuchObjectFault,
			IllegalArgumentFault {
		validateString("projectId", projectId);
		checkAndSaveSessionId(sessionId);
		ProjectPath projectPath = getProjectPath(projectId);
		// No project-group tier here: a project-group path reaches the project admin check.
		if (projectPath.equals(ProjectPath.PROJECTS_BRANCH)) {
			checkSiteWidePermission(RoleType.CATEGORY_VIEW.LIST);
		} else {
			checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
		}
		RoleList roleList =
			getRbac().listInheritedRolesByProject(getSessionKey(),
					projectPath);
		return (RoleSoapList) RoleSoapListMarshaler.getInstance()
				.rmiToSoap(roleList);
	}

	/**
	 * See IRbacAppSoap.getRoleMemberList(String, String)
	 */
	public UserSoapList getRoleMemberList(String sessionId, String roleId)
			throws IllegalArgumentFault, InvalidSessionFault,
			PermissionDeniedFault, NoSuchObjectFault, SystemFault {
		validateString("roleId", roleId);
		checkAndSaveSessionId(sessionId);
		RoleUserList users;
		try {
			RoleDO role = getRbac()
					.getRole(getSessionKey(), new RoleKey(roleId));
			// Permissions are judged against the role's created-in project, not against any
			// project the caller names.
			ProjectPath projectPath = role.getCreatedInProject();

			// Users with project view permission may list the role members;
			// otherwise role view permission is required
			if (projectPath.isProjectGroup()) {
				checkGeneralPermission(projectPath,
						ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				// A fresh SfMain stub is fetched here. Its license-ignoring check lets anyone with
				// project view list the members, and the role view check runs only when that check
				// is false.
				SfMain sfMain = (SfMain) ClientSideApiStubFactory
						.getClientSideApiStub(SfMain.class);
				if (!sfMain.hasGeneralPermissionIgnoringLicense(
						getSessionKey(), projectPath,
						ProjectType.CATEGORY_INFO.VIEW)) {
					checkPermissionBasedOnSiteWideOrProjectRole(role, RoleType.CATEGORY_VIEW.VIEW);
				}
			}

			// Members of the role within its created-in project, with the two trailing nulls
			// passed as-is.
			users = getRbac().getUsers(
					getSessionKey(),
					role.key(),
					projectPath, null, null);

		} catch (RoleNotFoundException e) {
			// The fault is built from the role id string rather than from the exception.
			throw new NoSuchObjectFault(roleId);
		} catch (SearchQuerySyntaxException e) {
			throw new SystemFault(e);
		}
		UserSoapList soapList = (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(users);
		// The SOAP list goes through setPartialOrFullUserData before it is returned, as in the
		// other member-listing methods.
		setPartialOrFullUserData(soapList);
		return soapList;
	}
	
	/**
	 * See IRbacAppSoap.getProjectRoleMemberList(String, String, String)
	 */
	public UserSoapList getProjectRoleMemberList(String sessionId,
			String roleId, String projectOrProjectGroupId)
			throws IllegalArgumentFault, InvalidSessionFault,
			PermissionDeniedFault, NoSuchObjectFault, SystemFault {
		validateString("roleId", roleId);
		checkAndSaveSessionId(sessionId);
		// The project id is not validated, and getSfMain() supplies the service used for the two
		// license-ignoring checks below.
		SfMain sfMain = getSfMain();
		RoleUserList users;
		try {
			ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
			// A role view permission on the path ends the checks. Without it, a project group
			// needs its admin permission, and a project accepts project view. Only when both fail
			// is the role loaded and checked through the role-type helper.
			if (!sfMain.hasGeneralPermissionIgnoringLicense(
					getSessionKey(), projectPath,
					RoleType.CATEGORY_VIEW.VIEW)) {
				if (projectPath.isProjectGroup()) {
					checkGeneralPermission(projectPath,
							ProjectGroupType.CATEGORY_ADMIN.ADMIN);
				} else {
					if (!sfMain.hasGeneralPermissionIgnoringLicense(
							getSessionKey(), projectPath,
							ProjectType.CATEGORY_INFO.VIEW)) {
						RoleDO role = getRbac().getRole(getSessionKey(),
								new RoleKey(roleId));
						checkPermissionBasedOnSiteWideOrProjectRole(
								role, RoleType.CATEGORY_VIEW.VIEW);
					}
				}
			}
			
			// The role key is rebuilt from the id, so an unknown role not loaded above surfaces
			// from this call as NoSuchObjectFault carrying the id.
			users = getRbac().getUsers(
					getSessionKey(),
					new RoleKey(roleId),
					projectPath, null, null);

		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(roleId);
		} catch (SearchQuerySyntaxException e) {
			throw new SystemFault(e);
		} catch (PermissionDeniedFault e) {
			// Any PermissionDeniedFault raised inside the try is replaced by a new one with the
			// fixed message "Permission Denied", which drops the original message.
			throw new PermissionDeniedFault("Permission Denied");
		}
		UserSoapList soapList = (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(users);
		setPartialOrFullUserData(soapList);
		return soapList;
	}

	/**
	 * See IRbacAppSoap.getUserRoleList(String, String, String)
	 */
	public RoleSoapList getUserRoleList(String sessionId,
			String projectOrProjectGroupId, String username)
			throws IllegalArgumentFault, InvalidSessionFault,
			PermissionDeniedFault, NoSuchObjectFault, SystemFault {
		validateString("username", username);
		checkAndSaveSessionId(sessionId);

		ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
		// Looking up one's own roles needs only view permission; looking up another user needs
		// admin. Example: session user u asking about u checks view, and asking about v checks
		// admin, or project info view for a plain project.
		if (getUserName().equals(username)) {
			if (projectPath.isProjectGroup()) {
				checkGeneralPermission(projectPath,
						ProjectGroupType.CATEGORY_VIEW.VIEW);
			} else {
				checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
			}
		} else {
			if (projectPath.isProjectGroup()) {
				checkGeneralPermission(projectPath,
						ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				SfMain sfMain = (SfMain) ClientSideApiStubFactory
				.getClientSideApiStub(SfMain.class);
				// For a plain project, project info view alone is enough to see another user's
				// roles; admin is required only when info view is missing.
				if (!sfMain.hasGeneralPermissionIgnoringLicense(
						getSessionKey(), projectPath,
						ProjectType.CATEGORY_INFO.VIEW)) {
					checkPermission(projectPath,
							ProjectType.CATEGORY_ADMIN.ADMIN);
				}
			}
		}
		// The project or project group id is not validated before it is resolved and used for this
		// listing.
		RoleList roleList =
			getRbac().listRolesByUser(getSessionKey(), username,
					projectPath);
		return (RoleSoapList) RoleSoapListMarshaler.getInstance()
				.rmiToSoap(roleList);
	}
	
	/**
	 * See IRbacAppSoap.getUserSiteWideRoleList(String, String)
	 */
	public RoleSoapList getUserSiteWideRoleList(String sessionId,
			String username)
			throws IllegalArgumentFault, InvalidSessionFault,
			PermissionDeniedFault, NoSuchObjectFault, SystemFault {
		validateString("username", username);
		checkAndSaveSessionId(sessionId);

		// Site-wide roles are listed by querying the user's roles at the root project path.
		ProjectPath projectPath = ProjectPath.ROOT_PROJECT_PATH;
		// A boolean query is used here instead of checkSiteWidePermission, so the denial carries
		// its own message.
		if (hasSiteWidePermission(RoleType.CATEGORY_VIEW.VIEW) == false)
		{
			throw new PermissionDeniedFault("User does not have Role view permission to get site wide role list ");
		}
		
		RoleList roleList =
				getRbac().listRolesByUser(getSessionKey(), username,
						projectPath);
		return (RoleSoapList) RoleSoapListMarshaler.getInstance().rmiToSoap(roleList);
	}

	
	/**
	 * See IRbacAppSoap.getSiteWideRoleList(String)
	 */
	public RoleSoapList getSiteWideRoleList(String sessionId)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
		checkAndSaveSessionId(sessionId);
		checkSiteWidePermission(RoleType.CATEGORY_VIEW.LIST);
		// The "Site" and "Global" literals are the same role-type strings compared in
		// isSiteWideRole and removeUser.
		RoleList roleList =
				getRbac().listRolesByType(getSessionKey(), "Site");
		return (RoleSoapList) RoleSoapListMarshaler.getInstance().rmiToSoap(roleList);
	}

	/**
	 * See IRbacAppSoap.getGlobalRoleList(String)
	 */
	public RoleSoapList getGlobalRoleList(String sessionId)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
		checkAndSaveSessionId(sessionId);
		checkSiteWidePermission(RoleType.CATEGORY_VIEW.LIST);
		RoleList roleList =
				getRbac().listRolesByType(getSessionKey(), "Global");
		return (RoleSoapList) RoleSoapListMarshaler.getInstance().rmiToSoap(roleList);
	}
	
	/**
	 * See IRbacAppSoap.getGlobalRolesForAssignment(String, String)
	 */
	public RoleSoapList getGlobalRolesForAssignment(String sessionId, String projectOrProjectGroupId) 
			throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
		checkAndSaveSessionId(sessionId);
		// Only the admin permission on the target project or group is checked; the list that
		// follows is every global role and is not filtered by that target.
		ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
		if (projectPath.isProjectGroup()) {
			checkGeneralPermission(projectPath,
					ProjectGroupType.CATEGORY_ADMIN.ADMIN);
		} else {
			checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
		}
		RoleList roleList =
				getRbac().listRolesByType(getSessionKey(), "Global");
		
        return (RoleSoapList) RoleSoapListMarshaler.getInstance().rmiToSoap(roleList);
	}
	
	/**
	 * See IRbacAppSoap.getGroupRoleList(String, String, String)
	 */
	public RoleSoapList getGroupRoleList(String sessionId, String groupId,
			String projectIdOrProjectGroupId) throws InvalidSessionFault,
			PermissionDeniedFault, SystemFault, NoSuchObjectFault,
			IllegalArgumentFault {
		validateString("groupId", groupId);
		validateString("projectIdOrProjectGroupId", projectIdOrProjectGroupId);
		checkAndSaveSessionId(sessionId);

		ProjectPath projectPath = getProjectPath(projectIdOrProjectGroupId);
		if (projectPath.isProjectGroup()) {
			checkGeneralPermission(projectPath,
					ProjectGroupType.CATEGORY_ADMIN.ADMIN);
		} else {
			SfMain sfMain = (SfMain) ClientSideApiStubFactory
					.getClientSideApiStub(SfMain.class);
			// For a plain project either project info view or project admin is enough; a
			// PermissionDeniedFault is raised only when both license-ignoring checks return false.
			if (!sfMain.hasGeneralPermissionIgnoringLicense(
					getSessionKey(), projectPath,
					ProjectType.CATEGORY_INFO.VIEW)
					&& !sfMain.hasGeneralPermissionIgnoringLicense(
							getSessionKey(), projectPath,
							ProjectType.CATEGORY_ADMIN.ADMIN)) {
				throw new PermissionDeniedFault(
						"User does not have permissions to perform the operation");
			}
		}
		// Roles held by the group within the resolved path.
		RoleList roleList = getRbac().listRolesByGroup(getSessionKey(),
				new GroupKey(groupId), projectPath);
		return (RoleSoapList) RoleSoapListMarshaler.getInstance().rmiToSoap(
				roleList);
	}

	/**
	 * See IRbacAppSoap.getRoleGroupList(String, String)
	 */
	public UserGroupSoapList getRoleGroupList(String sessionId, String roleId)
			throws IllegalArgumentFault, InvalidSessionFault,
			PermissionDeniedFault, SystemFault, NoSuchObjectFault {
		validateString("roleId", roleId);
		checkAndSaveSessionId(sessionId);

		try {
			RoleDO role = getRbac()
					.getRole(getSessionKey(), new RoleKey(roleId));
			// Permission is judged against the role's created-in project, using the same
			// view-or-admin rule as getGroupRoleList for plain projects.
			ProjectPath projectPath = role.getCreatedInProject();

			if (projectPath.isProjectGroup()) {
				checkGeneralPermission(projectPath,
						ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			} else {
				SfMain sfMain = (SfMain) ClientSideApiStubFactory
						.getClientSideApiStub(SfMain.class);
				if (!sfMain.hasGeneralPermissionIgnoringLicense(
						getSessionKey(), projectPath,
						ProjectType.CATEGORY_INFO.VIEW)
						&& !sfMain.hasGeneralPermissionIgnoringLicense(
								getSessionKey(), projectPath,
								ProjectType.CATEGORY_ADMIN.ADMIN)) {
					throw new PermissionDeniedFault(
							"User does not have permissions to perform the operation");
				}
			}
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(roleId);
		}

		// The group list is fetched outside the try, by a new key built from the same id.
		GroupList groupList =
				getRbac().getGroups(getSessionKey(), new RoleKey(roleId));
		// Removing duplicate groups in the groupList
		if (!groupList.isEmpty() && groupList.size()>1) {
			Iterator it = groupList.iterator();
			GroupRow dataRow = null;
			Map checkGroupMap = new HashMap();
			boolean duplicate = false;
			while (it.hasNext()) {
				dataRow = (GroupRow) it.next();
				if (!checkGroupMap.containsKey(dataRow.getFullName())) {
					checkGroupMap.put(dataRow.getFullName(), dataRow);
				} else {
					duplicate = true;					
				}				
			}
			// The list is rebuilt only when a duplicate was seen, and its order then follows
			// HashMap iteration. Without duplicates the backend list and its order are returned
			// untouched.
			if (duplicate) {
				groupList = new GroupList();  			
				GroupRow groupRow = null;
				Map.Entry entry=null;
				for (Iterator i = checkGroupMap.entrySet().iterator(); i.hasNext();) {
					entry = (Map.Entry)i.next();
					groupRow = (GroupRow)entry.getValue();
					groupList.add(groupRow);				
				}
			}
		}
		
		return (UserGroupSoapList) UserGroupSoapListMarshaler.getInstance()
				.rmiToSoap(groupList);
	}
	
	/**
	 * See IRbacAppSoap.listGroupRolesByProject(String, String)
	 */
	public RoleGroupSoapList listGroupRolesByProject(String sessionId,
			String projectId) throws IllegalArgumentFault,
			InvalidSessionFault, PermissionDeniedFault, SystemFault,
			NoSuchObjectFault {
		validateString("projectId", projectId);
		checkAndSaveSessionId(sessionId);

		ProjectPath projectPath = getProjectPath(projectId);
		// Project groups are reported as not found, by id, so this method serves plain projects
		// only; listGroupRolesByProjectGroup is its counterpart for groups.
		if (projectPath.isProjectGroup()) {
			throw new NoSuchObjectFault(projectId);
		} 
		
		SfMain sfMain = (SfMain) ClientSideApiStubFactory
				.getClientSideApiStub(SfMain.class);
		// Either project info view or project admin suffices, checked through license-ignoring
		// calls on a fresh stub.
		if (!sfMain.hasGeneralPermissionIgnoringLicense(
				getSessionKey(), projectPath,
				ProjectType.CATEGORY_INFO.VIEW)
				&& !sfMain.hasGeneralPermissionIgnoringLicense(
						getSessionKey(), projectPath,
						ProjectType.CATEGORY_ADMIN.ADMIN)) {
			throw new PermissionDeniedFault(
					"User does not have permissions to perform the operation");
		}
		RoleGroupList roleGroupList = getRbac().listGroupRolesByProject(getSessionKey(), projectPath);
 		return (RoleGroupSoapList) RoleGroupSoapListMarshaler.getInstance().rmiToSoap(roleGroupList);
	}

	/**
	 * See IRbacAppSoap.getRoleGroupUsers(String, String, String)
	 */
	public UserSoapList getRoleGroupUsers(String sessionId,
			String projectIdOrProjectGroupId, String roleId)
			throws IllegalArgumentFault, InvalidSessionFault,
			PermissionDeniedFault, NoSuchObjectFault, SystemFault {
		validateString("roleId", roleId);
		checkAndSaveSessionId(sessionId);

		ProjectPath projectPath = getProjectPath(projectIdOrProjectGroupId);
		// The permission holds for the role only if the role is one of the project's own.
		try {
			// Paths are compared by equals. Example: a role created in project A requested with
			// project B's id fails with NoSuchObjectFault before any permission check runs.
			if (!projectPath.equals(getRbac().getRole(getSessionKey(), new RoleKey(roleId))
					.getCreatedInProject())) {
				throw new NoSuchObjectFault("No role " + roleId + " in " + projectIdOrProjectGroupId);
			}
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		}
		// The admin permission on that same path is then required, group admin for project groups
		// and project admin otherwise.
		if (projectPath.isProjectGroup()) {
			checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
		} else {
			checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
		}
		
		// The backend returns group members of the role, marshaled with the user-list marshaler
		// and then given the same partial-or-full user data pass.
		GroupMemberList roleGroupUsers = getRbac().getRoleGroupUsers(getSessionKey(), new RoleKey(roleId));
		UserSoapList soapList = (UserSoapList) UserSoapListMarshaler.
		getInstance().rmiToSoap(roleGroupUsers);
		setPartialOrFullUserData(soapList);
		return soapList;
	}	
	/**
	 * See IRbacAppSoap.listRolePaths(String, String, String)
	 */
	public SoapNamedValues listRolePaths(String sessionId, String roleId,
			String repositoryId) throws InvalidSessionFault,
			PermissionDeniedFault, SystemFault, NoSuchObjectFault,
			IllegalArgumentFault {
		validateString("roleId", roleId);
		validateString("repositoryId", repositoryId);
		checkAndSaveSessionId(sessionId);

		RoleDO roleDO;
		try {
			roleDO = getRbac().getRole(
					getSessionKey(), new RoleKey(roleId));
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		}
		// The permission check sits outside the try, so its faults keep their own types instead of
		// being caught as Exception below.
		checkPermission(roleDO.getCreatedInProject(),
				ProjectType.CATEGORY_ADMIN.ADMIN);

		try {
			RolePathList rolePathList =
					getRbac().listRolePaths(getSessionKey(),
							roleDO.key(), new RepositoryKey(repositoryId), false, false);
			return (SoapNamedValues) RolePathSoapListMarshaler.getInstance()
					.rmiToSoap(rolePathList);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		} catch (Exception e) {
			throw new SystemFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.setRolePaths(String, String, String, SoapNamedValues)
	 */
	public void setRolePaths(String sessionId, String roleId,
			String repositoryId, SoapNamedValues rolePaths)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
			NoSuchObjectFault, IllegalArgumentFault {
		validateString("roleId", roleId);
		validateString("repositoryId", repositoryId);
		checkAndSaveSessionId(sessionId);

		RoleDO roleDO;
		try {
			roleDO = getRbac().getRole(
					getSessionKey(), new RoleKey(roleId));
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		}
		// As in listRolePaths, project admin on the role's created-in project is checked outside
		// the try so its faults propagate unchanged.
		checkPermission(roleDO.getCreatedInProject(),
				ProjectType.CATEGORY_ADMIN.ADMIN);

		// Conversion sits inside the try, so every exception from conversion or from the backend
		// call becomes SystemFault; there is no separate not-found mapping here as there is in
		// listRolePaths.
		try {
			RolePathList rolePathList =
				(RolePathList) RolePathSoapListMarshaler.getInstance()
						.soapToRmi(rolePaths);
			getRbac().setRolePaths(getSessionKey(),
					roleDO.key(), new RepositoryKey(repositoryId), rolePathList);
		} catch (Exception e) {
			throw new SystemFault(e);
		}
	}
	
	/**
	 * See IRbacAppSoap.getProjectsForAction(String, String, String)
	 */
	public ProjectSoapList getProjectsForAction( String sessionId,
			String operationString, String userName) throws
			InvalidSessionFault, PermissionDeniedFault,
			IllegalArgumentFault, SystemFault, NoSuchObjectFault {
		
		checkAndSaveSessionId(sessionId);
		// The super-user gate runs before argument validation, so a caller who is not a super user
		// gets PermissionDeniedFault even with blank arguments.
		if (!isSuperUser()) {
			throw new PermissionDeniedFault(
					"Only super user can access getProjectsForAction");
		}

		validateString("operationString", operationString);
		validateString("userName", userName);
		try {
			// The operation is resolved from the string alone, with the other two lookup arguments
			// null.
			Operation operation = getOperation(operationString, null, null);
			String objectId = null;
			// Only pluggable link operations carry an object id, taken as the second dot-separated
			// token. Example: "a.b.c" splits to [a, b, c] and gives "b"; other operation types
			// leave it null. Indexing the second token requires at least one dot in the string.
			if (operation.getObjectType() instanceof PluggableLinkType) {
				String tokens[] = operationString.split("\\.");
				objectId = tokens[1];
			}
			// Projects are looked up for the named user, not the session user.
			ProjectList projectList =
				getSfMain().getProjectsForOperation(getSessionKey(), userName, operation, objectId);
			return (ProjectSoapList) ProjectSoapListMarshaler.getInstance()
			.rmiToSoap(projectList);
		} catch (InvalidUsernameException ie){
			// An unknown user name becomes NoSuchObjectFault, a backend system failure becomes
			// SystemFault, and an IllegalArgumentException from parsing becomes
			// IllegalArgumentFault.
			throw new NoSuchObjectFault(ie);
		} catch (SfSystemException e) {
			throw new SystemFault(e);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentFault(e);
		}
	}
	/**
	 * Sends a request to be added to the role. Session user must be in the project to send the request.
	 * Only roles that are marked as requestable can be requested.
	 * See IRbacAppSoap.requestRole(String, String, String)
	 */
	public void requestRole(String sessionId, String roleId, String projectId)
			throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault
			, IllegalArgumentFault,	SystemFault {
		// No string validation is done here. The order is session check, then the project-id test,
		// then the session user's project membership, then the backend request.
		checkAndSaveSessionId(sessionId);
		try {
			if(!isProjectId(projectId)) {
				throw new IllegalArgumentFault("Only Project roles are requestable");
			}
			if(!getSfMain().isProjectMember(getSessionKey(), new ProjectKey(projectId), getUserName())) {
				throw new IllegalArgumentFault("Only project members can request for the role");
			}
			// The request is made for the session user in the resolved project path; duplicate or
			// already-existing requests come back as argument faults rather than
			// ObjectAlreadyExistsFault.
			getRbac().requestRole(getSessionKey(), new RoleKey(roleId), getProjectPath(projectId));
		} catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		}catch (RoleNotRequestableException e) {
			throw new IllegalArgumentFault(e);
		}catch (InvalidUsernameException e) {
			throw new IllegalArgumentFault(e);
		}catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		}catch (CannotRequestRoleException e) {
			throw new IllegalArgumentFault(e);
		}catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}catch (ObjectAlreadyExistsException e) {
			throw new IllegalArgumentFault(e);
		} catch (DuplicateRoleRequestException e) {
			throw new IllegalArgumentFault(e);
		}
	}
	/**
	 * See IRbacAppSoap.setAutomaticallyGrantOnRequest(String, String, String, boolean)
	 */
	public void setAutomaticallyGrantOnRequest(String sessionId, String roleId,
			String projectId, boolean autoGrant)
			throws InvalidSessionFault, SystemFault, PermissionDeniedFault, NoSuchObjectFault
			, IllegalArgumentFault{
		checkAndSaveSessionId(sessionId);
		try {
			RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
			
			// Site roles need site-wide role edit permission; global and project roles fall to the
			// project branch below.
			if (isSiteWideRole(role)) {
				// site wide role: requires site wide role edit permission
				checkSiteWidePermission(RoleType.CATEGORY_EDIT.EDIT);
			}
			else {
				// The project-group test uses the passed project id, not the role's created-in
				// project.
				if(isProjectGroup(projectId)) {
					throw new IllegalArgumentFault("Project group roles cannot be marked auto grant.");
				} else {
					// check if role created in project is same as project passed in
					boolean directRole = role.getCreatedInProjectId() != null
							&& role.getCreatedInProjectId().getGuid().equals(projectId);
					// A null created-in id makes directRole false. Example: a role created in
					// project P called with P gets the role-specific edit check in P, while called
					// with Q it gets the general edit permission in Q.
					if(directRole){
						//check if user has change role permissions for the role if role was 
						//created in this project
						checkPermission(role.key(), RoleType.CATEGORY_EDIT.EDIT,
								getProjectPath(projectId));
					} else {
						//check if user has update role properties permissions.
						checkGeneralPermission(getProjectPath(projectId),
								RoleType.CATEGORY_EDIT.EDIT);
					}
				}
			}
			// The role id string is passed directly, and a role that is not requestable comes back
			// as IllegalArgumentFault.
			getRbac().makeRoleAutoGranted(getSessionKey(), roleId, new ProjectKey(projectId), autoGrant);
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		} catch (RoleNotRequestableException e) {
			throw new IllegalArgumentFault(e);
		}
	}
	/**
	 * See IRbacAppSoap.getAutomaticallyGrantOnRequest(String, String, String)
	 */
	public boolean getAutomaticallyGrantOnRequest(String sessionId, String roleId, 
			String projectId)
			throws InvalidSessionFault, SystemFault, PermissionDeniedFault, NoSuchObjectFault, IllegalArgumentFault{
		checkAndSaveSessionId(sessionId);
		try {
			RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
			
			boolean isRoleAutoGranted = false;
			// Mirrors setAutomaticallyGrantOnRequest with view permissions in place of edit.
			if (isSiteWideRole(role)) {
				// site wide role: requires site wide role view permission
				checkSiteWidePermission(RoleType.CATEGORY_VIEW.VIEW);				
			}
			else {
				// No permission is checked for a project-group id.
				if (isProjectGroup(projectId)) {
					// no permission check for project groups
					isRoleAutoGranted = false;
				} 
				else {
					// Check if role created in project is same as project passed in
					boolean directRole = role.getCreatedInProjectId() != null
							&& role.getCreatedInProjectId().getGuid().equals(projectId);
					if(directRole) {
						//check if user has view role permissions for the role if role was 
						//created in this project
						checkPermission(role.key(), RoleType.CATEGORY_VIEW.VIEW,
								getProjectPath(projectId));
					} 
					else {
						//check if user has view role properties permissions in the project passed.
						checkGeneralPermission(getProjectPath(projectId),
								RoleType.CATEGORY_VIEW.VIEW);
					}
				}
			}
			// This lookup runs for every branch, so the false set in the project-group branch is
			// replaced by the backend's answer.
			isRoleAutoGranted = getRbac().isRoleAutoGranted(getSessionKey(), roleId, new ProjectKey(projectId));
			return isRoleAutoGranted;
		} catch (RoleNotFoundException e) {
			throw new NoSuchObjectFault(e);
		}		
	}
	
	/**
	 * See IRbacAppSoap.getPendingRequestedRoles(String, String)
	 */
	public RoleRequestSoapList getPendingRequestedRoles(
			String sessionId, String projectId)
			throws InvalidSessionFault, IllegalArgumentFault,
			PermissionDeniedFault, NoSuchObjectFault, SystemFault {
		checkAndSaveSessionId(sessionId);
		try {
			// Requires project admin. Requests awaiting approval are then listed by the raw
			// project id string.
			checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);
			RoleRequestList roleRequestList = getRbac().listRoleRequestsAwaitingApprovalByUser(getSessionKey(),
					projectId);
			return (RoleRequestSoapList) RoleRequestSoapListMarshaler.getInstance()
					.rmiToSoap(roleRequestList);
		} catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		}catch (RoleNotFoundException e) {
			// A missing role here is reported as an argument fault rather than NoSuchObjectFault.
			throw new IllegalArgumentFault(e);
		}catch (InvalidUsernameException e) {
			throw new IllegalArgumentFault(e);
		}catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
	}

	/**
	 * See IRbacAppSoap.approveRoleRequest(String, String, String)
	 */
	public void approveRoleRequest(String sessionId, String requestId,
			String projectId) throws InvalidSessionFault,
			IllegalArgumentFault, NoSuchObjectFault, PermissionDeniedFault,
			SystemFault {
		checkAndSaveSessionId(sessionId);
		try {
			// Admin permission comes first, then the request is matched against the project's
			// pending list, and only then is it approved; a request in a different project fails
			// with NoSuchObjectFault.
			checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);
			// The permission holds for the request only if it awaits approval in that project.
			checkRequestInProject(requestId, projectId);
			getRbac().approveRoleRequest(getSessionKey(), new RequestKey(requestId));
		} catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		} catch (InvalidRequestStateException e) {
			throw new IllegalArgumentFault(e);
		}catch (ObjectAlreadyExistsException e) {
			throw new IllegalArgumentFault(e);
		}catch (RoleNotFoundException e) {
			throw new IllegalArgumentFault(e);
		}catch (InvalidUsernameException e) {
			throw new IllegalArgumentFault(e);
		}catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}catch (RoleNotRequestableException e) {
			throw new IllegalArgumentFault(e);
		}
	}
	/**
	 * See IRbacAppSoap.rejectRoleRequest(String, String, String)
	 */
	public void rejectRoleRequest(String sessionId, String requestId,
			String projectId) throws InvalidSessionFault,
			IllegalArgumentFault, NoSuchObjectFault, PermissionDeniedFault,
			SystemFault {
		checkAndSaveSessionId(sessionId);
		try {
			// The same two-step gate as approveRoleRequest runs before rejection.
			checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);
			checkRequestInProject(requestId, projectId);
			getRbac().rejectRoleRequest(getSessionKey(), new RequestKey(requestId));
		} catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		} catch (InvalidRequestStateException e) {
			throw new IllegalArgumentFault(e);
		}catch (RoleNotFoundException e) {
			throw new IllegalArgumentFault(e);
		}catch (InvalidUsernameException e) {
			throw new IllegalArgumentFault(e);
		}catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
	}
	
	/**
	 * @throws NoSuchObjectFault if the request does not await approval in the project
	 */
	private void checkRequestInProject(String requestId, String projectId)
			throws InvalidSessionFault, NoSuchObjectFault, RBACPermissionDeniedException,
			NoSuchObjectException, RoleNotFoundException, InvalidUsernameException {
		// Linear scan over the requests awaiting approval in the project, comparing each row's id
		// guid with the given id. The first match returns, and an empty list or no match falls
		// through to NoSuchObjectFault. Backend exceptions from the listing propagate to the
		// caller's catch blocks.
		for (Iterator i = getRbac().listRoleRequestsAwaitingApprovalByUser(getSessionKey(),
				projectId).iterator(); i.hasNext();) {
			if (((RoleRequestRow) i.next()).getId().getGuid().equals(requestId)) {
				return;
			}
		}
		throw new NoSuchObjectFault("No role request " + requestId + " awaits approval in " + projectId);
	}

	/**
	 * See IRbacAppSoap.listGroupRolesByProjectGroup(String, String)
	 */
	public RoleGroupSoapList listGroupRolesByProjectGroup(String sessionId,
			String projectGroupId) throws IllegalArgumentFault,
			InvalidSessionFault, PermissionDeniedFault, SystemFault,
			NoSuchObjectFault {
		validateString("projectGroupId", projectGroupId);
		checkAndSaveSessionId(sessionId);

		ProjectPath projectGroupPath = getProjectPath(projectGroupId);
		// Plain projects are reported as not found, so this method serves project groups only.
		if (!projectGroupPath.isProjectGroup()) {
			throw new NoSuchObjectFault(projectGroupId);
		}

		// The permission uses checkPermission with the project-group admin operation, where other
		// group paths in this class use checkGeneralPermission.
		checkPermission(projectGroupPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
		
		RoleGroupList roleGroupList = getRbac().listGroupRolesByProject(
				getSessionKey(), projectGroupPath);
		return (RoleGroupSoapList) RoleGroupSoapListMarshaler.getInstance()
				.rmiToSoap(roleGroupList);
	}
	
	/**
	 * See IRbacAppSoap.getProjectsByIntegratedAppPermission(String, String, String)
	 */
	
	public String[] getProjectsByIntegratedAppPermission(String sessionId, String perm, String integratedAppName)
			throws InvalidSessionFault, SystemFault,
			NoSuchObjectFault, IllegalArgumentFault {
        checkAndSaveSessionId(sessionId);
		
		// The permission string is parsed and the result is computed for the session's current
		// user, not for a named user.
		UserSessionKey sessionKey = getSessionKey();
		
		SfMain sfmain = (SfMain) ClientSideApiStubFactory
		.getClientSideApiStub(SfMain.class);
		
		List resultsProjectList = new ArrayList();
		String integratedAppId = null;
		UserDO userDO = null;
		try {
			// The integrated app name is resolved to its plug id, which prefixes the operation
			// name and is also passed as the object id to the project lookup.
			integratedAppId = getPluggableComponent().getPlugIdByPlugName(sessionKey, integratedAppName);
			userDO = sfmain.getCurrentUserData(sessionKey);

			int indexOfDot = perm.indexOf(".");
			// indexOfDot is -1 when the string has no dot and 0 when it starts with one; both are
			// rejected, so a type name of at least one character is required.
			if (indexOfDot <= 0) {
				throw new IllegalArgumentFault("Invalid permission: "+perm);
			}
						
			String objectTypeStr = perm.substring(0, indexOfDot);
			ObjectType objectType = ObjectType.findObjectType(objectTypeStr);
			// The operation name is the plug id followed by the perm text from its first dot
			// onward. Example: perm "x.y" gives type "x" and operation name plugId + ".y".
			Operation operation = objectType.findOperationByName(integratedAppId+perm.substring(indexOfDot));
			ProjectList projectList =
				getSfMain().getProjectsForOperation(getSessionKey(), userDO.getUsername(), operation, integratedAppId);

			// Only each project's guid string is collected.
			Iterator row = projectList.iterator();
			while (row.hasNext()) {
				resultsProjectList.add(((ProjectRow) row.next()).getId().getGuid());
			}
		} catch (NoSuchObjectException noe) {			
			throw new NoSuchObjectFault(noe);
		} catch (NoSuchObjectTypeException nsote) {
			throw new IllegalArgumentFault(nsote);
		} catch (NoSuchOperationException nsoe) {
			throw new IllegalArgumentFault(nsoe);
		} catch (InvalidUsernameException e) {
			throw new NoSuchObjectFault(e);
		}
		// The list is always created above, so either branch yields an array sized to the list,
		// and an empty list gives a zero-length array.
		return resultsProjectList != null && !resultsProjectList.isEmpty()? (String[]) resultsProjectList.toArray(new String[resultsProjectList.size()]): new String[0];
	}
	/**
	 * See IRbacAppSoap.getIntegratedAppPermissionsForProject(String, String, String)
	 */
	
	public String[] getIntegratedAppPermissionsForProject(String sessionId, String projectId, String linkId)
			throws InvalidSessionFault, NoSuchObjectFault {
       
            checkAndSaveSessionId(sessionId);
			UserSessionKey sessionKey = getSessionKey();
			String plugId = null;
			try {
				// The link id is resolved before anything else; an unknown link is logged and
				// reported as NoSuchObjectFault.
				plugId = getPluggableComponent().findIntegratedAppIdByLinkId(sessionKey, linkId);
			} catch (NoSuchObjectException e1) {
				smLogger.error("Integrated app. does not exist: " +linkId, e1);
				throw new NoSuchObjectFault(e1);
			}
			ArrayList allowedPermissionList = new ArrayList();
            // A null project id or a null plug id returns an empty array without any permission
            // lookup.
            if (projectId == null || plugId == null) {
            	// Return empty permission array if any one of the input arguments projectId or plugId is null
            	return (String[]) allowedPermissionList.toArray(new String[allowedPermissionList.size()]);
            }   
			ProjectPath projectPath = getProjectPath(projectId);
			// The folder path built from the project and link id is the object every permission
			// below is checked against.
			FolderPath folderPath = new FolderPath(projectPath, linkId);

			SfMain sfmain = (SfMain) ClientSideApiStubFactory
					.getClientSideApiStub(SfMain.class);
			PluggableLinkType pluggableLinkType = new PluggableLinkType();
			HashMap plugMap = new HashMap();
			// A single-entry map from the plug id to itself is the lookup input for both
			// permission maps.
			plugMap.put(plugId, plugId);
			
			Map projPermMap = getPluggableComponent().getPluggablePermission(sessionKey, plugMap);
			Map adminPermMap = getPluggableComponent().getAdminPluggablePermission(sessionKey, plugMap);
			// The project permission list for the plug is fetched, and admin permissions are
			// appended into that same list object when the admin map is non-empty.
			ArrayList permList = (ArrayList)projPermMap.get(plugId);
			Iterator i = null;
			TreeMap permMap = null;
			if (adminPermMap != null && !adminPermMap.isEmpty()) {
				ArrayList adminPermList = (ArrayList)adminPermMap.get(plugId);
				permList.addAll(adminPermList);
			}
			
			i = permList.iterator();
			
			// Each list element is a TreeMap whose values are permission names; the keys are not
			// read.
			while (i.hasNext()) {
				permMap = (TreeMap) i.next();
				Iterator it = permMap.values().iterator();
				while (it.hasNext()) {
					String permName = (String) it.next();
					// Each name becomes the operation plugId.name.name. Example: plug id "p" and
					// name "read" give "p.read.read", which is checked for the project at the
					// link's folder path.
					Operation operation = pluggableLinkType.findOperationByName(plugId+'.'+permName+'.'+permName);
					boolean hasPermission = sfmain.hasGeneralPermission(getSessionKey(), projectPath,
							operation, folderPath);
					// Granted names are collected in iteration order, and a name listed in both
					// maps is added once per occurrence.
					if (hasPermission) {
						allowedPermissionList.add(permName);
					}
				}
			}

		// Returns the granted names, or a zero-length array when none pass.
		return (String[]) allowedPermissionList.toArray(new String[allowedPermissionList.size()]);
	}
    
}
