/*
 * Declares the remote role-based access operations of the SOAP layer: creating, editing and
 * deleting roles and their operation clusters, granting and revoking roles for users and groups,
 * listing roles, members and groups, reading and writing role paths, and handling role requests.
 * Every method takes a session id as its first argument and declares RemoteException, so each call
 * has to be handled as a remote call that can fail. Results come back as SOAP data objects or
 * lists; RoleClusterSoapList, RoleGroupSoapList, RoleRequestSoapList and the SoapNamedValues used
 * for role paths are the shapes that the marshalers in this package build from server-side data.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.types.SoapNamedValues;
import com.galroto.ce.soap60.webservices.cemain.ProjectSoapList;
import com.galroto.ce.soap60.webservices.cemain.UserGroupSoapList;
import com.galroto.ce.soap60.webservices.cemain.UserSoapList;

import java.rmi.RemoteException;

public interface IRbacAppSoap {

    // --- Role management methods ---

    public RoleSoapDO createRole(
            String sessionId, String projectId, String roleName, String description, boolean isActive,
            boolean automaticOnProjectMembership, boolean automaticallyGrantOnRequest
    )
            throws RemoteException;

    /**
     * Unlike createRole, takes no project id and none of the automatic-membership or
     * grant-on-request flags.
     */
    public RoleSoapDO createSiteWideRole(String sessionId, String roleName, String description, boolean isActive)
            throws RemoteException;

    /**
     * Takes the automaticOnProjectMembership flag but no project id and no grant-on-request flag,
     * so it sits between createRole and createSiteWideRole in what a caller can set.
     */
    public RoleSoapDO createGlobalRole(String sessionId, String roleName, String description, boolean isActive,
                                      boolean automaticOnProjectMembership)
            throws RemoteException;

    /**
     * Receives a whole RoleSoapDO rather than single fields, so the role to change and its new
     * values travel together in one object.
     */
    public void setRoleData(String sessionId, RoleSoapDO roleDO)
            throws RemoteException;


    public void deleteRole(String sessionId, String roleId)
            throws RemoteException;

    /**
     * A cluster is addressed by operation name plus resource value; removeCluster takes the same
     * pair, so removing one needs the exact values used when it was added.
     */
    public void addCluster(String sessionId, String roleId, String operationName, String resourceValue)
        throws RemoteException;

    public void removeCluster(String sessionId, String roleId, String operationName, String resourceValue)
        throws RemoteException;


    /**
     * Returns the same list type that RoleClusterSoapListMarshaler builds, with one row per
     * operation cluster and resource pairing.
     */
    public RoleClusterSoapList listClusters(String sessionId, String roleId)
        throws RemoteException;


    // --- Role membership methods ---

    public void addUser(String sessionId, String roleId, String userId)
            throws RemoteException;

    /**
     * Takes many user-to-role pairings at once in a UserRolesSoapDO array scoped by projectId,
     * where addUser takes a single role and a single user; revokeRolesFromMembers mirrors it.
     */
    public void grantRolesToMembers(String sessionId, UserRolesSoapDO[] userRoles, String projectId)
            throws RemoteException;

    public void removeUser(String sessionId, String roleId, String userId)
            throws RemoteException;

    public void revokeRolesFromMembers(String sessionId, UserRolesSoapDO[] userRoles, String projectId)
            throws RemoteException;

    /**
     * Names the project explicitly alongside the role, where addUser takes only the role and the
     * user.
     */
    public void addUserToProjectRole(String sessionId, String projectId, String roleId, String userId)
      throws RemoteException;

    public void removeUserFromProjectRole(String sessionId, String projectId, String roleId,
                                          String userId)
      throws RemoteException;

    /**
     * Groups are identified by both a group id and a membership id; removeGroup needs the same
     * pair.
     */
    public void addGroup(String sessionId, String roleId, String groupId, String membershipId)
            throws RemoteException;

    public void removeGroup(String sessionId, String roleId, String groupId, String membershipId)
            throws RemoteException;


    // --- Role query methods ---

    public RoleSoapList getRoleList(String sessionId, String roleType)
            throws RemoteException;

    public RoleSoapList getInheritedRoleList(String sessionId, String roleType)
            throws RemoteException;

    public UserSoapList getRoleMemberList(String sessionId, String roleId)
            throws RemoteException;

    public UserSoapList getProjectRoleMemberList(String sessionId, String projectId, String roleId)
            throws RemoteException;

    public RoleSoapList getUserRoleList(String sessionId, String membershipId, String membershipType)
            throws RemoteException;

    public RoleSoapList getUserSiteWideRoleList(String sessionId, String username)
            throws RemoteException;

    public RoleSoapList getSiteWideRoleList(String sessionId)
            throws RemoteException;

    public RoleSoapList getGlobalRoleList(String sessionID) throws RemoteException;


    public RoleSoapList getGlobalRolesForAssignment(String sessionID, String artifactType) throws RemoteException;

    /**
     * Like addGroup, identifies the group by a group id together with a membership id.
     */
    public RoleSoapList getGroupRoleList(String sessionId, String groupId, String membershipId)
            throws RemoteException;

    public UserGroupSoapList getRoleGroupList(String sessionId, String roleId)
            throws RemoteException;

   /**
    * Both group-role listings return RoleGroupSoapList, built by RoleGroupSoapListMarshaler; they
    * differ only in whether a project or a project group is the scope.
    */
   public RoleGroupSoapList listGroupRolesByProject(String sessionId, String projectId)
      throws RemoteException;

   public RoleGroupSoapList listGroupRolesByProjectGroup(String sessionId, String projectGroupId)
      throws RemoteException;

    public UserSoapList getRoleGroupUsers(String sessionId, String roleId, String groupId)
            throws RemoteException;

    /**
     * Role paths travel as SoapNamedValues, whose names and values arrays pair each path type with
     * its value by index, the form RolePathSoapListMarshaler converts in both directions.
     */
    public SoapNamedValues listRolePaths(String sessionId, String roleId, String roleType)
            throws RemoteException;

    /**
     * The rolePathParam must hold names and values arrays of matching length, since
     * RolePathSoapListMarshaler.soapToRmi reads the values by the names' indexes.
     */
    public void setRolePaths(String sessionId, String roleId, String roleType,
                             SoapNamedValues rolePathParam)
            throws RemoteException;

    public ProjectSoapList getProjectsForAction(String sessionId, String action,
                                                String category)
            throws RemoteException;

    public void requestRole(String sessionId, String projectId, String roleId)
            throws RemoteException;

    /**
     * Is paired with getAutomaticallyGrantOnRequest, which reads back the flag for the same role
     * and project.
     */
    public void setAutomaticallyGrantOnRequest(String sessionId, String roleId, String projectId, boolean value)
            throws RemoteException;


    public boolean getAutomaticallyGrantOnRequest(String sessionId, String roleId, String projectId)
            throws RemoteException;

    /**
     * Returns RoleRequestSoapList rows whose id column holds the request GUID; approveRoleRequest
     * and rejectRoleRequest take that id as roleRequestId.
     */
    public RoleRequestSoapList getPendingRequestedRoles(String sessionId, String projectId)
            throws RemoteException;

    /**
     * Approving and rejecting share one signature, each carrying a free-text message along with
     * the request id.
     */
    public void approveRoleRequest(String sessionId, String roleRequestId, String message)
            throws RemoteException;

    public void rejectRoleRequest(String sessionId, String roleRequestId, String message)
            throws RemoteException;

    /**
     * Lookup which projects the user can perform a particular application permission on
     * @param sessionId the session identifier
     * @param applicationId the application resource identifier
     * @param applicationPermission the particular permission name
     * @return a string array of project identifiers
     * @throws RemoteException if lookup fails
     */
    public String[] getProjectsByIntegratedAppPermission(String sessionId,
                                                         String applicationId,
                                                         String applicationPermission)
                                                        throws RemoteException;

    /**
     * Lookup which application permissions the user has in a project
     * @param sessionId the session identifier
     * @param projectId the project identifier
     * @param applicationId the application resource identifier
     * @return a string array of permissions
     * @throws RemoteException if lookup fails
     */
    public String[] getIntegratedAppPermissionsForProject(String sessionId,
                                                          String projectId,
                                                          String applicationId)
                                                         throws RemoteException;

}
