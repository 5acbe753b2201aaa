package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SoapFilter;
import com.galroto.ce.soap60.types.SoapNamedValues;

/**
 * Service connection interface for GalroTo. Provides access to a GalroTo
 * server.
 */

public interface IGalroToSoap
{
    /**
     * Will return the version of the server.
     */
    public String getVersion(String inSessionId)
        throws java.rmi.RemoteException;

    /**
     * Get the current API Version
     *
     * @return The API Version
     */
    public String getApiVersion()
        throws java.rmi.RemoteException;

    /**
     * Keeps the given session alive.
     *
     * @param inSessionId session token
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void keepAlive(String inSessionId)
        throws java.rmi.RemoteException;

    /**
     * An anonymous login routine. Returns an anonymous login session token.
     *
     * @param inCallerName the client making the call
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public String loginAnonymous(String inCallerName)
        throws java.rmi.RemoteException;

    /**
     * A non-anonymous login routine. Returns a login session token.
     *
     * @param inUsername a username
     * @param inPassword a password
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public String login(String inUsername, String inPassword)
        throws java.rmi.RemoteException;

    /**
     * A non-anonymous login routine. Returns a login session token.
     *
     * @param inUsername a username
     * @param inToken    an authentication token
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public String loginWithToken(String inUsername,
        String inToken)
        throws java.rmi.RemoteException;

    /**
     * Logout method
     *
     * @param inSessionID       session behind this login request
     * @param inApplicationName name of the application requesting logoff
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void logoff(String inSessionID, String inApplicationName)
        throws java.rmi.RemoteException;


    /**
     * Changes the password of the user as forced by the system
     *
     * @param inSessionId   Session id of a valid session
     * @param inPreviousPW  Previous password
     * @param inNewPassword Desired password
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The resulting token
     */
    public String doMandatoryPasswordChange(String inSessionId,
        String inPreviousPW, String inNewPassword)
         throws java.rmi.RemoteException;


    /**
     * Changes the password of the user
     *
     * @param inSessionId   Session id of a valid session
     * @param inPreviousPW  Previous password
     * @param inNewPassword Desired password
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return whether the password was changed
     */
    public boolean changePassword(String inSessionId,
            String inPreviousPW, String inNewPassword)
            throws java.rmi.RemoteException;
    /**
     * returns list of groups with given permission on the object
     *
     * @param sessionId      a live session token
     * @param projectId      The projectId
     * @param inObjectTypeId The object type to check
     * @param inObjectId     The object to check
     * @param inInheritGroupPermission whether inherited group permissions are included
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return a list of groups
     */
    public UserGroupSoapList listGroupsWithGeneralPermission(String sessionId, String projectId, String inObjectTypeId, String inObjectId,
                                                             boolean inInheritGroupPermission)
            throws java.rmi.RemoteException;


    /**
     * Returns boolean value indicating if user has specified permission on specified object.
     *
     * @param inSessionId          a live session token
     * @param inUserId             The userId of the user
     * @param inPermissionTypeId   The event type of the permission to check
     * @param inObjectIdString     The object to check
     * @param inObjectTypeIdString The object type to check
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public boolean hasPermission(
            String inSessionId,
            String inUserId,
            String inPermissionTypeId,
            String inObjectIdString,
            String inObjectTypeIdString)
            throws java.rmi.RemoteException;

    /**
     * Lists the projects.
     *
     * @param inSessionId      Session
     * @param inIncludeDeleted flag to indicate if deleted project need to be
     *                         included
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public ProjectSoapList getProjectList(String inSessionId,
        boolean inIncludeDeleted)
        throws java.rmi.RemoteException;

    /**
     * Lists the projects for the given user.
     *
     * @param inSessionId      Session
     * @param inUserId         username for which projects where needed
     * @param inIncludeDeleted flag to indicate if deleted project need to be
     *                         included
     * @param inRecurseChildren flag to indicate if sub-projects of project
     *                          whose user is a member are to be included in the list
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public ProjectSoapList getProjectListForUser(String inSessionId, String inUserId,
        boolean inIncludeDeleted, boolean inRecurseChildren)
        throws java.rmi.RemoteException;

    /**
     * Finds the sub-projects of a particular project.
     *
     * @param inSessionId    Session
     * @param inProjectId    the project id of parent project for which the sub projects
     *                       are to be found
     * @param inIncludeDeleted flag to indicate if deleted project need to be
     *                       included
     * @throws java.rmi.RemoteException    Standard RMI issue
     */
    public ProjectSoapList getSubprojectList(String inSessionId, String inProjectId,
        boolean inIncludeDeleted)
        throws java.rmi.RemoteException;


    /**
     * Creates a project
     *
     * @param inSessionId   Session id
     * @param title        The title of the project
     * @param path          The name of the new project
     * @param description   The description of the project
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The project soap DO
     */
    public ProjectSoapDO createProject(String inSessionId, String title, String path,
        String description)
        throws java.rmi.RemoteException;

    /**
     * Creates or replaces a project Template
     *
     * @param inSessionId   Session id
     * @param inTitle        The title of the project
     * @param inPath         The name of the new project
     * @param inDescription The description of the project
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The project soap DO
     */
    public ProjectSoapDO createOrReplaceProjectTemplate(String inSessionId,
        String inTitle, String inPath, String inDescription, String[] optionList, String projectId)
        throws java.rmi.RemoteException;

    /**
     * Creates a project from a template
     *
     * @param inSessionId   Session id
     * @param inTemplateId  The template to create the project from
     * @param inPath         The name of the new project
     * @param inTitle        The title of the project
     * @param inDescription The description of the project
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The project soap DO
     */
    public ProjectSoapDO createProjectFromTemplate(String inSessionId, String inTemplateId, String inPath,
        String inTitle, String inDescription)
        throws java.rmi.RemoteException;

    /**
     * returns the available templates to the users
     *
     * @param inSessionId Session id
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The list of templates
     */
    public ProjectSoapList listTemplates(String inSessionId)
        throws java.rmi.RemoteException;

    /**
     * Will find the list of projects matching the given query
     *
     * @param inSessionId Session id.
     * @param inQuery     The query string
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The list found.
     */
    public ProjectSoapList findProjects(String inSessionId, String inQuery)
        throws java.rmi.RemoteException;

    /**
     * Will lock the given project
     *
     * @param inSessionId Session ID
     * @param inPath      The Project ID
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The updated project
     */
    public ProjectSoapDO lockProject(String inSessionId, String inPath)
        throws java.rmi.RemoteException;

    /**
     * Will unlock the given project
     *
     * @param inSessionId Session ID
     * @param inPath      The Project ID
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The updated project
     */
    public ProjectSoapDO unLockProject(String inSessionId, String inPath)
        throws java.rmi.RemoteException;

    /**
     * Will return the latest project data.
     *
     * @param inSessionId Session ID
     * @param inPath      The Project ID
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The project
     */
    public ProjectSoapDO getProjectData(String inSessionId, String inPath)
        throws java.rmi.RemoteException;

    /**
     * Will return the latest membership list for the given project.
     *
     * @param inSessionId Session Id
     * @param inPath      The Project Id.
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The latest members list
     */
    public ProjectMemberSoapList getProjectMemberList(String inSessionId,
        String inPath)
        throws java.rmi.RemoteException;

    /**
     * Lists the administrators of the given project.
     *
     * @param inSessionId Session
     * @param inPath      projectName
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public UserSoapList listProjectAdmins(String inSessionId, String inPath)
        throws java.rmi.RemoteException;

    /**
     * Will return the user groups of the given project.
     *
     * @param inSessionId Session Id
     * @param inPath      The Project Id.
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The list of user groups
     */
    public UserGroupSoapList getUserGroupListForProject(String inSessionId,
        String inPath)
        throws java.rmi.RemoteException;

    /**
     * Will add the user to the project as a member.
     *
     * @param inSessionId Session Id
     * @param inProjectId The Project Id.
     * @param inUserId    The user ID
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void addProjectMember(String inSessionId, String inProjectId,
        String inUserId)
        throws java.rmi.RemoteException;

    /**
     * Will add the group to the project as a member.
     *
     * @param inSessionId Session Id
     * @param inProjectId The Project Id.
     * @param inUserId    The group ID
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void addProjectGroupMember(String inSessionId, String inProjectId,
        String inUserId)
        throws java.rmi.RemoteException;

    /**
     * Will remove the user from a project
     *
     * @param inSessionId Session Id
     * @param inProjectId The Project ID
     * @param inUserId    The user ID
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void removeProjectMember(String inSessionId, String inProjectId,
        String inUserId)
        throws java.rmi.RemoteException;

    /**
     * Creates a new User Group with the given name and returns a User Group
     * Data Object for that named group.
     *
     * @param inSessionId   Session id
     * @param inName        name ob the group
     * @param inDescription description of the group
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The new Data Object
     */
    public UserGroupSoapDO createUserGroup(String inSessionId, String inName,
        String inDescription)
        throws java.rmi.RemoteException;

    /**
     * Gets a UserGroup Data Object for a given User Group ID
     *
     * @param inSessionId Session Id
     * @param inUserGroupId   the user group ID
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The User Group Data Object
     */
    public UserGroupSoapDO getUserGroupData(String inSessionId,
        String inUserGroupId)
        throws java.rmi.RemoteException;

    /**
     * Saves the data associated with this data object to the corresponding user
     * group.
     *
     * @param inSessionId    Session Id
     * @param inUserGroupData DataObject to save
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void setUserGroupData(String inSessionId,
        UserGroupSoapDO inUserGroupData)
        throws java.rmi.RemoteException;

    /**
     * Deletes the usergroup with the given ID
     *
     * @param inSessionId    Session Id
     * @param inUserGroupId the user group
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void deleteUserGroup(String inSessionId, String inUserGroupId)
        throws java.rmi.RemoteException;

    /**
     * Returns a list of all the User Groups defined in the GalroTo server.
     *
     * @param inSessionId Session Id
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The list of groups
     */
    public UserGroupSoapList getUserGroupList(String inSessionId)
        throws java.rmi.RemoteException;
    /**
     * Returns a list of all the User Groups for a user
     *
     * @param inSessionId       Session Id
     * @param inUserId The user ID
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The list of groups
     */
    public UserGroupSoapList getUserGroupListForUser(String inSessionId, String inUserId)
        throws java.rmi.RemoteException;

    /**
     * Will return the members for the given user group.
     *
     * @param inSessionId     Session Id
     * @param inUserGroupId   The ID of the user group
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The list of users.
     */
    public UserSoapList getUserGroupMembers(String inSessionId,
        String inUserGroupId)
        throws java.rmi.RemoteException;

    /**
     * Adds the given user to the user group.
     *
     * @param inSessionId     Session Id
     * @param inUserGroupId   The ID of the user group
     * @param inUserId       The ID of the user
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void addUserGroupMember(String inSessionId, String inUserGroupId,
        String inUserId)
        throws java.rmi.RemoteException;

    /**
     * Removes the given user from the user group.
     *
     * @param inSessionId     Session Id
     * @param inUserGroupId   The ID of the user group
     * @param inUserId       The ID of the user
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void removeUserGroupMember(String inSessionId, String inUserGroupId,
        String inUserId)
        throws java.rmi.RemoteException;

    /**
     * Creates a new user and returns the User Data Object for it.
     *
     * @param inSessionId     Session Id
     * @param inUserName      The login name of the user
     * @param inFirstName     The first name of the user
     * @param inLastName      The last name of the user
     * @param inEmail         The email of the user
     * @param inTitle         The title for the user
     * @param inDepartment    The department for the user
     * @param inPassword      Password for the user
     * @param inEnabled       Whether the user is enabled
     * @param inNotifyByEmail Whether the user is notified by email
     * @param localeName      The locale of the user
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return New User Data Object
     */
    public UserSoapDO createUser(String inSessionId, String inUserName,
        String inFirstName, String inLastName, String inEmail, String inTitle,
        String inDepartment, String inPassword, boolean inEnabled,
            boolean inNotifyByEmail, String localeName)
         throws java.rmi.RemoteException;

    /**
     * Returns the data of the user with the given ID.
     *
     * @param inSessionId   Session id
     * @param inUserId Username
     * @throws java.rmi.RemoteException     standard RMI issue
     */
    public UserSoapDO getUserData(String inSessionId, String inUserId)
        throws java.rmi.RemoteException;

    /**
     * Returns the user with the given email address.
     *
     * @param inSessionId   Session id
     * @param inEmail  User email address
     * @throws java.rmi.RemoteException     standard RMI issue
     */
    public UserSoapDO getUserByEmail(String inSessionId, String inEmail)
        throws java.rmi.RemoteException;

    /**
     * Returns the user with the given name.
     *
     * @param inSessionId   Session id
     * @param inUserId Username
     * @throws java.rmi.RemoteException     standard RMI issue
     */
    public UserSoapDO getUserByName(String inSessionId, String inUserId)
        throws java.rmi.RemoteException;

    /**
     * Will retrieve the data for the current user logged in to the system.
     *
     * @param inSessionId Session Id
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The current user's data
     */
    public UserSoapDO getCurrentUserData(String inSessionId)
        throws java.rmi.RemoteException;

    /**
     * Saves the given user data.
     *
     * @param inSessionId   Session Id
     * @param inUserData User Data
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void setUserData(String inSessionId, UserSoapDO inUserData)
        throws java.rmi.RemoteException;

    /**
     * Will find the users matching the given title.
     *
     * @param inSessionId   Session Id
     * @param inTitle Title of the user
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return List of users
     */
    public UserSoapList findUsers(String inSessionId, String inTitle)
        throws java.rmi.RemoteException;

    /**
     * Will return a list of users matching a filter.
     *
     * @param inSessionId   Session Id
     * @param inFilter Filter to be applied to user data members. The filter should
     *                 reference user object field names directly.
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The list of matching users.
     */
    public UserSoapList getUserList(String inSessionId, SoapFilter inFilter)
        throws java.rmi.RemoteException;


    /**
     * Returns the access level of the given project.
     *
     * @param inSessionId Session ID
     * @param inProjectId The ID of the project.
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public int getProjectAccessLevel(String inSessionId, String inProjectId) throws java.rmi.RemoteException;

    /**
     * Sets the access level of the given project.
     *
     * @param inSessionId   Session id
     * @param inProjectId The ID of the project.
     * @param inAccessLevel Access level.
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void setProjectAccessLevel(String inSessionId, String inProjectId, int inAccessLevel)
            throws java.rmi.RemoteException;

    /**
     * Will return the comments listed for the given artifact.
     *
     * @param inSessionId  Session Id
     * @param inArtifactId The Id of the Artifact
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The list of comments
     */
    public CommentSoapList getCommentList(String inSessionId, String inArtifactId)
        throws java.rmi.RemoteException;

    /**
     * Will retrieve the attachments list for the given artifact
     *
     * @param inSessionId Session Id
     * @param inArtifact  The artifact ID
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The list of attachments
     */
    public AttachmentSoapList listAttachments(String inSessionId,
        String inArtifact)
        throws java.rmi.RemoteException;

    /**
     * Will remove the attachment from the given ID
     *
     * @param inSessionId    Session Id
     * @param inArtifactId   The artifact ID
     * @param inAttachmentId The attachment ID
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void deleteAttachment(String inSessionId, String inArtifactId,
        String inAttachmentId)
        throws java.rmi.RemoteException;

    /**
     * Will create an association between the two artifacts.
     *
     * @param inSessionId       Session Id
     * @param inSourceArtifact  The source Artifact
     * @param inTargetArtifact  The Target Artifact
     * @param inAssociationType The Association Type
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void createAssociation(String inSessionId, String inSourceArtifact,
        String inTargetArtifact, String inAssociationType)
        throws java.rmi.RemoteException;

    /**
     * Will remove the association between two artifacts.
     *
     * @param inSessionId       Session Id
     * @param artifactId    The source Artifact
     * @param associatedArtifactId The associated Artifact
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void deleteAssociation(String inSessionId, String artifactId,
        String associatedArtifactId)
        throws java.rmi.RemoteException;

    /**
     * Will remove a project from the system.
     *
     * @param inSessionId  Session Id
     * @param inPath       The Project ID
     * @param inRemoveData If the data is to be removed as well
     * @param inOrphan     Will orphan the particular item unless inRemoveData is set
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void deleteProject(String inSessionId, String inPath,
        boolean inRemoveData, boolean inOrphan)
        throws java.rmi.RemoteException;

    /**
     * Returns the association objects with the given artifact ID
     *
     * @param inSessionId  Session Id
     * @param inArtifactId The given artifact Id
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return List of associations.
     */
    public AssociationSoapList getAssociationList(String inSessionId,
        String inArtifactId)
        throws java.rmi.RemoteException;

    /**
     * Will return the audit histories for the given artifact.
     *
     * @param inSessionId    Session Id
     * @param inArtifactId   The Id of the Artifact trying to retrieve history
     *                       for
     * @param inWithComments Will list the comments.
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The list of audit history
     */
    public AuditHistorySoapList getAuditHistoryList(String inSessionId,
        String inArtifactId, boolean inWithComments)
        throws java.rmi.RemoteException;

    /**
     * Will return the version history for the given artifact.
     *
     * @param inSessionId  Session Id
     * @param inArtifactId The ID of the artifact whose history is to be
     *                     retrieved.
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return The list of version information
     *
     */
    public VersionInformationSoapList getVersionInformationList(
        String inSessionId, String inArtifactId)
        throws java.rmi.RemoteException;

    /**
     * Reinitiate Indexing on the object with the given ID.
     *
     * @param inSessionId Session Id
     * @param inObjectId  The ID of the object.
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void reindexObject(String inSessionId, String inObjectId)
        throws java.rmi.RemoteException;

    /**
     * Returns the effective mode of the user
     *
     * @param inSessionId - The session id
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return  the user mode
     */
    public String getUserEffectiveMode(String inSessionId) throws java.rmi.RemoteException;

    /**
     * Returns true if system is hosted
     * @param inSessionId Session id
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public boolean isHostedMode(String inSessionId) throws java.rmi.RemoteException;


    /**
     * Return the disk usage for a given project
     * @param inSessionId Session id
     * @param inProjectId The id of the project.
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public long getProjectDiskUsage(String inSessionId, String inProjectId) throws java.rmi.RemoteException;

    /**
     * Return the disk quota for a given project
     * @param inSessionId Session id
     * @param inProjectId The id of the project.
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public long getProjectQuota(String inSessionId, String inProjectId) throws java.rmi.RemoteException;

    /**
     * Sets the disk quota for a project
     * @param inSessionId Session id
     * @param inProjectId The id of the project.
     * @param inQuota The disk quota.
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public void setProjectQuota(String inSessionId, String inProjectId, long inQuota) throws java.rmi.RemoteException;


    /**
     * Returns the value for the configuration param.
     * @param inSessionId Session id
     * @param key The id of the key.
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public String getConfigurationValue(String inSessionId, String key) throws java.rmi.RemoteException;

    /**
     * Returns the project for the project path
     * @param inSessionId Session id
     * @param inPath the project path
     * @throws java.rmi.RemoteException Standard RMI issue.
     */
    public ProjectSoapDO getProjectByPath(String inSessionId, String inPath) throws java.rmi.RemoteException;

    /**
     * Returns users with given permission on the object.
     * @param sessionId Session Id
     * @param projectId The parent project ID
     * @param objectTypeId The object type to check permission on
     * @param eventTypeId The permission to check
     * @throws java.rmi.RemoteException Standard RMI issue.
     * @return a list of users with the given permission
     */
    public UserSoapList listUsersWithGeneralPermission(String sessionId, String projectId, String objectTypeId,
                                                       String eventTypeId)
            throws java.rmi.RemoteException;

   /**
     * Returns boolean value indicating if user has specified permission on specified object.
     *
     * @param inSessionId          a live session token
     * @param inUserId             The userId of the user
     * @param permissionName       The permission to check
     * @param objectTypeId          The object type to check permission on
     * @param inObjectIdString     The object to check
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public boolean hasGeneralPermission( String inSessionId, String inUserId, String permissionName,
                                          String objectTypeId, String inObjectIdString)
                                          throws java.rmi.RemoteException;
    /**
     * Returns boolean value indicating if any sitewide role permission is assigned to the user
     *
     * @param sessionId          a live session token
     * @param userId             The userId of the user
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public boolean hasSitewideRolePermission(String sessionId,
                                       String userId)
                                       throws java.rmi.RemoteException;
    /**
     * Sets parent of a project
     *
     *
     * @param sessionId            a live session token
     * @param projectId            the id of the project to set the parent
     * @param parentProjectId      the id of the parent project
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public void setParentProject(String sessionId, String projectId, String parentProjectId) throws java.rmi.RemoteException;

    /**
     * Returns path to the root project from the specified projects
     *
     * @param sessionId a live session token
     * @param projectIds path to the root will be returned for each project id in this list
     * @return named values of project ids and their path
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public SoapNamedValues getProjectHierarchyPaths(String sessionId, String[] projectIds)
                                                                            throws java.rmi.RemoteException;
    /**
     * Returns server time millis
     *
     * @param inSessionId a live session token
     * @return server current time
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public long getCurrentTime(String inSessionId) throws java.rmi.RemoteException;

    /**
     * Returns true if client can receive its own updates
     *
     * @param inSessionId a live session token
     * @return true if client needs its own updates back
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public boolean canReceiveOwnUpdates(String inSessionId) throws java.rmi.RemoteException;

    /**
     * Create a project group with given name and description
     *
     * @param inSessionId the sessionID of the user requesting the group creation
     * @param inTitle  of the group to be created
     * @param inDescription to be provided for the group to be created
     * @throws java.rmi.RemoteException         Standard RMI issue.
     * @return ProjectGroupSoapDO  Data Object of the newly created group
     */
    public ProjectGroupSoapDO createProjectGroup(String inSessionId, String inTitle, String inDescription) throws java.rmi.RemoteException;

    /**
     * Adds projects to the project group specified by the groupId
     * @param inSessionId the sessionID of the user requesting project's addition
     * @param inProjectGroupId ID of the project group
     * @param inProjectIds the IDs of the projects to be added
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public void addProjectsToProjectGroup(String inSessionId, String inProjectGroupId, String[] inProjectIds) throws java.rmi.RemoteException;

    /**
     * Lists Project Groups available to the logged in user.
     *
     * @param inSessionId the sessionID of the user requesting listing of project group
     * @throws java.rmi.RemoteException         Standard RMI issue.
     * @return a list of project groups
     */
    public ProjectGroupSoapList listProjectGroups(String inSessionId) throws java.rmi.RemoteException;

    /**
     * Retrieves the project group of specified ID
     * @param inSessionId the sessionID of the user requesting project group data
     * @param inProjectGroupId ID of the project group for which data is to be retrieved
     * @throws java.rmi.RemoteException         Standard RMI issue.
     * @return ProjectGroupSoapDO object
     */
    public ProjectGroupSoapDO getProjectGroupData(String inSessionId, String inProjectGroupId) throws java.rmi.RemoteException;

    /**
     * Updates the data object corresponding to a project group
     *
     * @param inSessionId the sessionID of the user requesting project group data modification
     * @param inProjectGroupDO the populated DataObject to be saved
     * @throws java.rmi.RemoteException         standard RMI issue
     */
    public void setProjectGroupData(String inSessionId, ProjectGroupSoapDO inProjectGroupDO) throws java.rmi.RemoteException;

    /**
     * Add users to list of administrators of project group.
     *
     * @param inSessionId the sessionID of the user requesting project group data
     * @param inProjectGroupId  Id of the project group to which administrators are to be added
     * @param inUserIds Ids of the users to be added
     *
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public void addProjectGroupAdmins(String inSessionId, String inProjectGroupId, String[] inUserIds) throws java.rmi.RemoteException;

    /**
     * Remove administrators from a project group
     *
     * @param inSessionId the sessionID of the user requesting administrator removal
     * @param inProjectGroupId Id of the group from which administrators are to be removed
     * @param inUserIds the user ids of the users to be removed from project group administrator role
     *
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public void removeProjectGroupAdmins(String inSessionId, String inProjectGroupId, String[] inUserIds) throws java.rmi.RemoteException;

    /**
     * Returns list of projects that are members of a project group
     *
     * @param inSessionId the sessionID of the user requesting member project listing
     * @param inProjectGroupId Id of the group for which member projects are to be fetched
     *
     * @throws java.rmi.RemoteException         Standard RMI issue.
     * @return the member projects of given project group
     */
    public ProjectSoapList getMemberProjectsForProjectGroup(String inSessionId, String inProjectGroupId) throws java.rmi.RemoteException;

    /**
     * Removes projects from a project group
     *
     * @param inSessionId the sessionID of the user requesting removal of projects from a group
     * @param inProjectIds array of projectIds to be removed
     * @param inProjectGroupId ID of the project group from which projects are to be removed
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public void removeProjectsFromProjectGroup(String inSessionId, String[] inProjectIds, String inProjectGroupId) throws java.rmi.RemoteException;

    /**
     * Removes a member from Project Group
     *
     * @param inSessionId the sessionID of the user requesting removal of a member from a group
     * @param inProjectGroupId ID of the project group from which member is to be removed
     * @param inUserId the ID of the user to be removed from the group
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public void removeProjectGroupMember(String inSessionId, String inProjectGroupId, String inUserId) throws java.rmi.RemoteException;

   /**
     * Returns the list of members of a Project Group
     *
     * @param inSessionId the sessionID of the user requesting member listing
     * @param inProjectGroupId ID of the project group whose members are to be listed
     * @return the members of the project group
     *
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public ProjectGroupMemberSoapList getProjectGroupMemberList(String inSessionId, String inProjectGroupId) throws java.rmi.RemoteException;

    /**
     * Returns list of project groups of which a project is a member
     *
     * @param inSessionId the sessionID of the user requesting project group list
     * @param inProjectId Id of the project
     *
     * @return the project groups
     * @throws java.rmi.RemoteException         Standard RMI issue.
     */
    public ProjectGroupSoapList getProjectGroupsForProject(String inSessionId, String inProjectId) throws java.rmi.RemoteException;

    /**
     * Deletes a project group
     *
     * @param inSessionId the sessionID of the user to request project group deletion
     * @param inProjectGroupId Id of the project group to be deleted
     * @param inDeleteProjects whether the projects of the group are deleted as well
     *
     * @throws java.rmi.RemoteException standard RMI exception
     */
    public void deleteProjectGroup(String inSessionId, String inProjectGroupId, boolean inDeleteProjects) throws java.rmi.RemoteException;

    /**
     * Lists users with given permission on the object.
     *
     * @param inSessionId Session Id
     * @param inObjectIdString - String representing an object ID of a given object type
     * @param inEventTypeName - SystemEventType name to be checked
     * @param inObjectTypeId  SystemObjectType ID to be checked
     * @return the users found
     * @throws java.rmi.RemoteException Standard RMI issue
     */
    public UserSoapList listUsersWithPermissionOnObject(String inSessionId, String inObjectIdString, String inEventTypeName, int inObjectTypeId) throws java.rmi.RemoteException;


    /**
     * Returns the cookie session id for the given session id.
     *
     * @param inSessionId session id
     * @return cookie sessionId (UserSession)
     * @throws java.rmi.RemoteException for RmiExceptions.
     */
    public String getSessionId(String inSessionId) throws java.rmi.RemoteException;

    /**
     * Given the cookie jsession id returns corresponding sessionId
     *
     * @param inJSessionId jsession id
     * @return sessionId
     * @throws java.rmi.RemoteException for RmiExceptions.
     */

    public String getJSessionId(String inJSessionId) throws java.rmi.RemoteException;
    /**
     *  This method returns the cookie id for the given soapSessionId
     *  @param soapSessionId the SOAP session id
     *  @return String
     *  @throws java.rmi.RemoteException for RmiExceptions.
     */
    public String getWebAndSoapSessionId(String soapSessionId) throws java.rmi.RemoteException;
    /**
     * Returns the broadcast message to be sent to clients
     *
     * @param inSessionId session id
     * @return Broadcast message to the logged in client
     * @throws java.rmi.RemoteException on unexpected error
     */
    public String getBroadCastMessage(String inSessionId) throws java.rmi.RemoteException;

    /**
     * Returns the jsession id for the sessionId
     * @param soapSessionId  soapSessionId used as the key to get the jsession id
     * @return the jsession id for the given sessionId
     */
    public String getJSessionBySoapId(String soapSessionId) throws java.rmi.RemoteException;

    /**
     * Returns the UserSession for the soapSessionId
     * @param soapSessionId to get the UserSession id
     * @return a String representing userSession
     */
    public String getUserSessionBySoapId(String soapSessionId) throws java.rmi.RemoteException;
}
