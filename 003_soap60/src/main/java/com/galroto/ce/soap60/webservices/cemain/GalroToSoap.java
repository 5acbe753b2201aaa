/*
 * Implements the SOAP entry points for sessions, projects, project groups, user groups, users,
 * permissions, associations, attachments, audit history and a few configuration values. Most
 * public methods follow the same pattern. They validate and record the caller's session with
 * checkAndSaveSessionId, check a permission, delegate to the SfMain client stub or a server
 * service, convert the returned RMI object to its SOAP form through a marshaler singleton, and
 * translate each server exception into a SOAP fault. Helpers that read the current caller, such as
 * getSessionKey, getUserName and getSession, are used after checkAndSaveSessionId has run in the
 * same call. The login methods build WebServiceSession objects and register them with the
 * WebServiceSessionManager singleton, and the session ID they return is what the other methods
 * take as sessionId.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.fault.ChangeParentNotAllowedFault;
import com.galroto.ce.soap60.fault.ChildProjectsFoundFault;
import com.galroto.ce.soap60.fault.IllegalArgumentFault;
import com.galroto.ce.soap60.fault.IllegalGroupMemberAddFault;
import com.galroto.ce.soap60.fault.IllegalUserModificationFault;
import com.galroto.ce.soap60.fault.InvalidFilterFault;
import com.galroto.ce.soap60.fault.InvalidOperationFault;
import com.galroto.ce.soap60.fault.InvalidPasswordFault;
import com.galroto.ce.soap60.fault.InvalidSessionFault;
import com.galroto.ce.soap60.fault.LastSuperUserFault;
import com.galroto.ce.soap60.fault.LoginFault;
import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.fault.ObjectAlreadyExistsFault;
import com.galroto.ce.soap60.fault.ParentRoleUsedInChildProjectsFault;
import com.galroto.ce.soap60.fault.PermissionDeniedFault;
import com.galroto.ce.soap60.fault.ProjectAlreadyLockedFault;
import com.galroto.ce.soap60.fault.RemoveOnlyProjectAdminFault;
import com.galroto.ce.soap60.fault.SearchQuerySyntaxFault;
import com.galroto.ce.soap60.fault.SystemFault;
import com.galroto.ce.soap60.fault.UserLimitExceededFault;
import com.galroto.ce.soap60.fault.VersionMismatchFault;
import com.galroto.ce.soap60.types.NamedValuesMarshaler;
import com.galroto.ce.soap60.types.SoapFilter;
import com.galroto.ce.soap60.types.SoapNamedValues;
import com.galroto.ce.soap60.webservices.WebService;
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
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.UserLimitExceededException;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.api.testsupport.TestSupport;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.AccessControlService;
import com.jalvinex.sf.server.services.access.rbac.CannotEditProjectAccessException;
import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.application.ApplicationTemplatingException;
import com.jalvinex.sf.server.services.application.NoSuchApplicationException;
import com.jalvinex.sf.server.services.application.NoSuchObjectTypeException;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.attachment.AttachmentList;
import com.jalvinex.sf.server.services.auditing.AuditChangeStatus;
import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryListFilter;
import com.jalvinex.sf.server.services.authentication.InvalidPasswordException;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.authentication.InvalidTokenException;
import com.jalvinex.sf.server.services.authentication.PasswordExpiredException;
import com.jalvinex.sf.server.services.authentication.UserEulaLoginException;
import com.jalvinex.sf.server.services.authentication.UserLoginException;
import com.jalvinex.sf.server.services.authentication.UserLoginLockedException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsNoDBException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsUnknownUserException;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.DetailedProjectList;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectListFilter;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectStatus;
import com.jalvinex.sf.server.services.core.RemoveOnlyProjectAdminException;
import com.jalvinex.sf.server.services.core.VersionInformationList;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupMemberList;
import com.jalvinex.sf.server.services.group.IlLegalGroupMemberAddException;
import com.jalvinex.sf.server.services.group.InvalidGroupnameException;
import com.jalvinex.sf.server.services.messaging.MessagingException;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.InvalidRelationshipException;
import com.jalvinex.sf.server.services.relationship.NoSuchRelationshipException;
import com.jalvinex.sf.server.services.search.SearchException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.search.UnsearchableObjectTypeException;
import com.jalvinex.sf.server.services.user.IllegalUserModificationException;
import com.jalvinex.sf.server.services.user.InvalidUserEmailException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.LastSuperUserException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserService;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.AnonymousUserSessionKey;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.GroupType;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.MonitoringSubscriptionType;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectGroupType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.SystemUserSessionKey;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The only instance state is inherited from WebService, so each call relies on
 * checkAndSaveSessionId to bind the request to a session before any session-dependent helper is
 * used.
 */
public class GalroToSoap extends WebService implements IGalroToSoap
{
    /**
     * Shared static logger. Most unexpected server exceptions are logged here before being wrapped
     * in a SystemFault.
     */
    private static final Logger smLogger =
        Logger.getLogger(GalroToSoap.class);

    /**
     * Reports the server's configured version string, with one layer of surrounding quotes removed
     * when present.
     */
    public String getVersion(String sessionId) throws InvalidSessionFault
    {
        checkAndSaveSessionId(sessionId);
        String rawVersion =
            getSfMain()
                .getConfiguration(getSessionKey())
                .getVersion();
        if (rawVersion == null)
        {
            return null;
        }
        else
        {
            // A value wrapped in matching double quotes loses exactly one pair; for example
            // "\"6.0\"" becomes "6.0". Mixed quotes such as "\"6.0'" match neither test and are
            // returned unchanged.
            if (rawVersion.startsWith("\"") && rawVersion.endsWith("\""))
            {
                return rawVersion.substring(1, rawVersion.length() - 1);
            }
            if (rawVersion.startsWith("'") && rawVersion.endsWith("'"))
            {
                return rawVersion.substring(1, rawVersion.length() - 1);
            }
        }
        // A value with no surrounding quotes falls through to here and is returned as stored.
        return rawVersion;
    }

    /**
     * Returns a constant that does not depend on the server configuration, so clients can compare
     * API compatibility without a session.
     */
    public String getApiVersion()
    {
        return "6.1.0.0";
    }

    /**
     * The session check is the whole operation. A valid ID returns normally, and an unknown or
     * expired one surfaces as InvalidSessionFault.
     */
    public void keepAlive(String sessionId) throws InvalidSessionFault
    {
        checkAndSaveSessionId(sessionId);

    }

    /**
     * Opens a session as the built-in nobody user when the caller presents the configured SOAP
     * shared secret. With no secret configured, the method is disabled unless a sandbox test mode
     * allows an empty one.
     */
    public String loginAnonymous(String anonSharedSecret)
        throws LoginFault, SystemFault
    {
        String sharedSecret =
            SfConfiguration.getConfiguration().getSoapSharedSecret();

        // An empty configured secret normally disables anonymous login. The one exception is a
        // sandbox environment where test support has enabled request-key distortion for the
        // anonymous session key.
        if (StringUtil.isEmpty(sharedSecret))
        {
            // check if distort scm request criteria is set to test anonymous
            // login mode
            boolean canUseEmpty = false;
            if (ServiceUtil.isSandboxEnvironment())
            {
                TestSupport testSupport =
                    (TestSupport) ClientSideApiStubFactory
                        .getClientSideApiStub(TestSupport.class);
                if (testSupport
                    .isDistortScmRequestKeysMode(AnonymousUserSessionKey.KEY))
                {
                    canUseEmpty = true;
                    smLogger.warn("loginAnonymous(...)"
                        + ": allowing empty shared secret for test mode");
                    sharedSecret = "";
                }
            }

            // Reached for an empty secret outside the test-mode exception. The reply is "Disabled"
            // so callers can tell it apart from a wrong secret.
            if (!canUseEmpty)
            {
                smLogger.warn("loginAnonymous(...)"
                    + ": shared secret not set, disabled");
                throw new LoginFault("Disabled");
            }
        }

        // Comparison is done with equals on the configured value, so a null anonSharedSecret
        // simply fails to match and yields "Invalid Login".
        if (!sharedSecret.equals(anonSharedSecret))
        {
            smLogger.error("loginAnonymous(...)"
                + ": invalid login");
            throw new LoginFault("Invalid Login");
        }

        smLogger.info("loginAnonymous(...)");

        try
        {
            // The session is given the anonymous key and the nobody user's data before addSession,
            // so it is fully populated by the time it becomes reachable through the manager.
            WebServiceSessionManager sessionManager =
                WebServiceSessionManager.getInstance();
            WebServiceSession session = new WebServiceSession();
            session.setSessionKey(AnonymousUserSessionKey.KEY);
            UserService userService = ServiceUtil.getUserService();
            session.setUserData(userService.getNobodyUserData());
            sessionManager.addSession(session);
            // The response is tagged with the fixed name "nobody" rather than any caller-supplied
            // name.
            setUserNameToResponse("nobody");
            return session.getSessionId();
        }
        catch (InvalidSessionFault e)
        {
            // Session registration failures are reported to the caller as a login failure rather
            // than a session fault.
            throw new LoginFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Normal login path; password expiry is not ignored. Only doMandatoryPasswordChange passes
     * true to the private overload.
     */
    public String login(String userName, String password)
        throws LoginFault, SystemFault
    {
        return login(userName, password, false);
    }

    /**
     * Authenticates against the server, creates a SOAP session bound to the new server-side user
     * session and loads the user's record into it. The ignorePasswordExpiry flag is passed
     * straight through to createUserSession.
     */
    private String login(String userName, String password,
            boolean ignorePasswordExpiry) throws LoginFault, SystemFault
    {         
        try
        {      
            ServerSession serverSession = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);

            WebServiceSessionManager sessionManager = WebServiceSessionManager.getInstance();
            // The WebServiceSession is created first because its generated session ID is passed to
            // createUserSession, linking the server-side user session to this SOAP session.
            WebServiceSession session = new WebServiceSession();

            // Credentials are passed as char arrays converted from the strings, with the client
            // kind {"SOAP"}. A null userName or password fails at toCharArray before any server
            // call.
            UserSessionKey userSessionKey = serverSession.createUserSession(sessionManager.getSoapServerKey(), 
                    session.getSessionId(), userName.toCharArray(), password.toCharArray(), new String[]{"SOAP"}, false, ignorePasswordExpiry, true);
            session.setSessionKey(userSessionKey);

            // The session is registered before the user record is fetched, because getUserData
            // needs the session's key to authorize the lookup.
            sessionManager.addSession(session);
            
            setUserNameToResponse(userName);
            
            SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
            // The record is looked up by the supplied name through a fresh SfMain stub and then
            // cached on the session. Later calls such as logoff and doMandatoryPasswordChange read
            // it from there.
            UserDO userData = sfmain.getUserData(session.getSessionKey(), userName);
            
            session.setUserData(userData);
            
            // Record the login time; failures here do not block the login.
            
            try {
           	 // The login time is keyed by the username from the fetched record, not the raw
           	 // argument. Any Throwable from this update is caught so a failure here cannot fail an
           	 // already successful login.
           	 UserService userService = com.jalvinex.sf.server.services.ServiceUtil.getUserService();
             userService.updateLoginTime(userData.getUsername());
         } 
          
		 catch (Throwable e) {
          }

            
            
            return session.getSessionId();
        }
        catch (UserEulaLoginException e)
        {
            throw new LoginFault(e.getMessage());
        }
        catch (UserLoginLockedException e)
        {
        	throw new LoginFault("Error logging in. User account has been locked due to invalid Login credentials");
        }
        catch (PasswordExpiredException e)
        {
            smLogger.info("login(): " + e.toString());
            // An expired password set by an admin is reported with instructions to change it.
            // doMandatoryPasswordChange is the operation that logs in while ignoring expiry for
            // that purpose.
            throw new LoginFault("Please change your password. Your " +
            		"password was set by an admin and it needs to be " +
            		"changed before you can access the site.");
        }
        catch (UserLoginException e)
        {
            smLogger.info("login(): " + e.toString());
            // Generic credential failures, invalid usernames and valid-credential cases with no
            // matching user or database record all produce the same message. The reply therefore
            // does not reveal which check failed.
            throw new LoginFault("Error logging in."
                + "  Please verify the username and password.");
        }
        catch (InvalidSessionKeyException e)
        {
            smLogger.info("login(): " + e.toString());
            // An invalid SOAP server key is a server-side configuration problem, not a caller
            // error, so it becomes a SystemFault.
            throw new SystemFault(e);
        }
        catch (InvalidUsernameException e)
        {
            smLogger.info("login(): " + e.toString());
            throw new LoginFault("Error logging in."
                + "  Please verify the username and password.");
        }
        catch (ValidCredentialsUnknownUserException e)
        {
            smLogger.info("login(): " + e.toString());
            throw new LoginFault("Error logging in."
                + "  Please verify the username and password.");
        }
        catch (ValidCredentialsNoDBException e)
        {
            smLogger.info("login(): " + e.toString());
            throw new LoginFault("Error logging in."
                    + "  Please verify the username and password.");
        }
        catch (InvalidSessionFault e)
        {
            throw new LoginFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (RuntimeException e)
        {
            // Unexpected runtime exceptions are logged and rethrown unchanged rather than wrapped
            // in a fault.
            smLogger.error("Unexpected Runtime Exception", e);
            throw e;
        }

    }

    /**
     * Same flow as password login, but authentication uses a one-time token through
     * createUserSessionWithToken.
     */
    public String loginWithToken(String username, String oneTimeToken) throws LoginFault, SystemFault
    {
        try
        {
            ServerSession serverSession = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
            SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);

            WebServiceSessionManager sessionManager = WebServiceSessionManager.getInstance();
            WebServiceSession session = new WebServiceSession();

            UserSessionKey userSessionKey = serverSession.createUserSessionWithToken(sessionManager.getSoapServerKey(),
                    session.getSessionId(), username, oneTimeToken, new String[]{"SOAP"});
            session.setSessionKey(userSessionKey);

            sessionManager.addSession(session);

            setUserNameToResponse(username);
            
            // Unlike password login, the record is read as the current user of the new session
            // rather than by name. The token decides which user this is.
            UserDO userData = sfmain.getCurrentUserData(session.getSessionKey());
            session.setUserData(userData);
           
            // Record the login time; failures here do not block the login.
            
            try {
           	 UserService userService = com.jalvinex.sf.server.services.ServiceUtil.getUserService();
             // The login time is keyed by the username argument here. As with password login, any
             // Throwable is swallowed.
             userService.updateLoginTime(username);
         } 
          
		 catch (Throwable e) {
          }

            
            return session.getSessionId();
        }
        catch (UserLoginException e)
        {
            throw new LoginFault("Error logging in."
                + "  Please verify the username and password.");
        }
        catch (InvalidSessionKeyException e)
        {
            throw new SystemFault(e);
        }
        catch (InvalidTokenException e)
        {
            // An invalid token gets the same generic message as a bad username or password.
            throw new LoginFault("Error logging in."
                    + "  Please verify the username and password.");
        }
        catch (InvalidSessionFault e)
        {
            throw new LoginFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch(ValidCredentialsUnknownUserException e)
        {
            throw new LoginFault("Error logging in."
                    + "  Please verify the username and password.");
        }
    }


    /**
     * Ends a SOAP session and deletes the linked server-side user session. The caller must name
     * the user the session belongs to.
     */
    public void logoff(String userName, String sessionId)
        throws InvalidSessionFault, SystemFault
    {
        try
        {
            WebServiceSessionManager sessionManager =
                WebServiceSessionManager.getInstance();
            // The session is looked up directly through the manager, not through
            // checkAndSaveSessionId.
            WebServiceSession session =
                sessionManager.getSession(sessionId, true);
            UserDO userData = session.getUserData();
            setUserNameToResponse(userName);
            
            // A session with a stored user only ends when userName matches that user's username
            // exactly. Otherwise InvalidSessionFault is thrown and nothing is ended; a session
            // without user data skips this check.
            if (userData != null && !userData.getUsername().equals(userName))
            {
                throw new InvalidSessionFault(sessionId);
            }
            // The local session is ended before the server-side session is deleted. The server
            // session key is still read from the ended session object for that delete.
            session.endSession();           
            ServerSession serverSession = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
            serverSession.deleteUserSession(sessionManager.getSoapServerKey(), session.getSessionKey());
        }
        catch (InvalidSessionKeyException e)
        {
            smLogger.error("Unexpected Invalid Sesssion Key Exception", e);
            throw new SystemFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Lets a user whose admin-set password must be changed log in with the old password, set a new
     * one and receive a working session ID. It is allowed only while no password change has been
     * recorded.
     */
    public String doMandatoryPasswordChange(String userName, String oldPassword, String newPassword)
        throws LoginFault, InvalidOperationFault, SystemFault, InvalidSessionFault, InvalidPasswordFault, PermissionDeniedFault, IllegalArgumentFault
    {       
        // Logs in with password expiry ignored, so an expired admin-set password does not block
        // this operation. Any login fault propagates unchanged.
        String sessionId = login(userName, oldPassword, true);
        // Saves the session just created so that getSession and getSessionKey below refer to it.
        checkAndSaveSessionId(sessionId);
        // A non-null last-change timestamp means the user has changed the password at least once,
        // so this mandatory path is refused.
        if (getSession().getUserData().getLastPasswordChange() != null)
        {
            throw new InvalidOperationFault ("You have already changed your password. Operation denied.");
        }

        try
        {
            // No extra permission check is made here; the session belongs to the same user whose
            // password is being set.
            getSfMain().setPassword(getSessionKey(), userName, newPassword.toCharArray());
            return sessionId;
        }
        catch (InvalidUsernameException e)
        {
            // The name was already accepted by login above, so an invalid-username error at this
            // point is treated as a server fault.
            smLogger.error("Unexpected Exception", e);
            throw new SystemFault(e);
        }
        catch (InvalidPasswordException e )
        {
            // The fault text lists the current password rules built from configuration by
            // getPasswordRequirements.
            throw new InvalidPasswordFault("The password is not valid. " +
                    "Please choose a password that satisfies all the following requirements: \n"+
                    getPasswordRequirements());
        }
    }
    
    /**
     * Sets another user's or one's own password after checkPermissionsToChangePassword approves.
     * It returns true on success, and every failure is reported as a fault rather than false.
     */
    public boolean changePassword(String sessionId, String userName, String newPassword)
        throws SystemFault, InvalidSessionFault, InvalidPasswordFault, PermissionDeniedFault, IllegalArgumentFault
    {
        checkAndSaveSessionId(sessionId);
        try
        {
            checkPermissionsToChangePassword(userName);
            // The new password is sent as a char array. Rule violations come back as
            // InvalidPasswordException and are reported with the rule list.
            getSfMain().setPassword(getSessionKey(), userName, newPassword.toCharArray());
            return true;
        }
        catch (InvalidUsernameException e)
        {
            throw new IllegalArgumentFault("Please verify the user name.");

        }
        catch (InvalidPasswordException e)
        {
            throw new InvalidPasswordFault("The password is not valid. " +
                    "Please choose a password that satisfies all the following requirements: \n" +
                    getPasswordRequirements());
        }
    }
    
    /**
     * Decides whether the current user may set userName's password and throws
     * PermissionDeniedFault when not.
     */
    private void checkPermissionsToChangePassword(String userName)
            throws InvalidSessionFault, IllegalArgumentFault,
            PermissionDeniedFault
    {
        UserService userService = ServiceUtil.getUserService();
        
        boolean setPasswordAllowed = false;
        // Users may always change their own password, and superusers may change anyone's. Neither
        // case consults the access-control service.
        if (getUserName().equals(userName) || isSuperUser())
        {
            setPasswordAllowed = true;
        }
        else
        {
            AccessControlService accessControlService = ServiceUtil.getAccessControlService();
            try
            {
                // Otherwise the caller needs the user ADMIN permission at the root project path,
                // and the target must not be a superuser. For example, a user admin may reset an
                // ordinary user's password but not a superuser's.
                boolean hasPermissionToAdministerUsers = accessControlService.hasGeneralPermission(getUserName(),
                        ProjectPath.ROOT_PROJECT_PATH,
                        UserType.CATEGORY_ADMIN.ADMIN);
                if (hasPermissionToAdministerUsers &&
                        !userService.getUserData(userName).getIsSuperUser())
                {
                    setPasswordAllowed = true;
                }
            }
            catch (InvalidUsernameException e)
            {
                // An unknown target name from getUserData is reported as an argument fault.
                throw new IllegalArgumentFault("Please verify the user name.");
            }
        }

        if (!setPasswordAllowed)
        {
            throw new PermissionDeniedFault("User " + getUserName() + " does not have permissions to set password for user " + userName);
        }
    }

    /**
     * Lists user groups holding a given operation's general permission on a folder of a project,
     * optionally including inherited grants. The caller needs VIEW on the project.
     */
    public UserGroupSoapList listGroupsWithGeneralPermission(String sessionId,
        String projectId, String operationString, String folderId,
        boolean includeInherited)
        throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault, PermissionDeniedFault

    {
        checkAndSaveSessionId(sessionId);
        // The path is resolved before the group check, so an unknown project ID fails there first.
        ProjectPath projectPath = getProjectPath(projectId);
        // Project groups are reported as missing rather than as an argument error.
        if (isProjectGroup(projectId))
        {
            throw new NoSuchObjectFault(projectId);
        }
        checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
        try
        {
            // The operation string is resolved against the folder, or against no folder when
            // folderId is null. Unknown types, operations or applications become argument faults
            // below.
            Operation operation = getOperation(operationString, folderId, getSessionKey());
            SfMain sfmain = (SfMain)
                ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
            ObjectKey objectKey;
            // Without a folder, the operation's application root folder in this project is used.
            // Its name yields a FolderPath, which is then resolved to a key.
            if (folderId == null)
            {
                String rootFolderName =
                    sfmain.getApplicationRootFolderName(getSessionKey(),
                        operation.getObjectType().getApplicationName());
                FolderPath appRootFolderPath =
                    new FolderPath(projectPath, rootFolderName);
                objectKey =
                    sfmain.getObjectKey(getSessionKey(), appRootFolderPath);
            }
            else
            {
                objectKey = sfmain.getObjectKey(getSessionKey(), folderId);
            }
            // Both branches end with a key whose GUID becomes the last component of the
            // FolderPath. The server therefore always receives a GUID-based path whatever the
            // caller passed.
            FolderPath folderPath =
                new FolderPath(projectPath, objectKey.getGuid());
            GroupList groupList =
                sfmain.listGroupsWithGeneralPermission(
                    getSessionKey(),
                    operation,
                    folderPath,
                    includeInherited);
            return (UserGroupSoapList) UserGroupSoapListMarshaler
                .getInstance().rmiToSoap(groupList);
        }
        catch (NoSuchObjectTypeException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (NoSuchOperationException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (NoSuchApplicationException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Checks whether a named user may perform an operation on an object, or on the operation's
     * application root folder when objectId is null. The caller needs VIEW on the project.
     */
    public boolean hasPermission(String sessionId, String username,
        String projectId, String operationString, String objectId)
        throws
            InvalidSessionFault,
            NoSuchObjectFault,
            IllegalArgumentFault,
            SystemFault, PermissionDeniedFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ProjectPath projectPath = getProjectPath(projectId);
            checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
            Operation operation =
                getOperation(operationString, objectId, getSessionKey());
            SfMain sfmain = (SfMain)
                ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
            ObjectKey objectKey;
            if (objectId == null)
            {
                String rootFolderName =
                    sfmain.getApplicationRootFolderName(getSessionKey(),
                        operation.getObjectType().getApplicationName());
                FolderPath appRootFolderPath =
                    new FolderPath(projectPath, rootFolderName);
                objectKey =
                    sfmain.getObjectKey(getSessionKey(), appRootFolderPath);
            }
            else
            {
                objectKey = sfmain.getObjectKey(getSessionKey(), objectId);
            }
            // Rejects a mismatch such as an artifact-level operation asked against a folder ID.
            // The operation's object type must equal the resolved object's type.
            if (!objectKey.getObjectType().equals(operation.getObjectType()))
            {
                throw new IllegalArgumentFault("Operation object type does not match type of objectId");
            }
            // The final check is against the explicit username, not the caller. An unknown
            // username becomes NoSuchObjectFault.
            return sfmain.hasPermission(
                getSessionKey(),
                username,
                projectPath,
                operation,
                objectKey);
        }
        catch (NoSuchApplicationException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Returns the project list the server gives the caller. No filter is passed, and
     * fetchHierarchyPath asks for hierarchy paths.
     */
    public ProjectSoapList getProjectList(String sessionId, boolean fetchHierarchyPath)
        throws InvalidSessionFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ProjectList projectList = getSfMain().getProjectList(getSessionKey(), null, fetchHierarchyPath);
            return (ProjectSoapList) ProjectSoapListMarshaler.getInstance().rmiToSoap(projectList);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (SearchQuerySyntaxException e)
        {
            // No query text comes from the caller, so a syntax error here is a server problem and
            // becomes a SystemFault.
            smLogger.info("getProjectList(): " + e.toString());
            throw new SystemFault(e);
        }
        catch (RuntimeException e)
        {
            smLogger.error("Unexpected Runtime Exception", e);
            throw e;
        }
    }

    /**
     * Lists projects for another user and is unavailable in hosted mode. When the server denies
     * permission, an empty list is returned instead of a fault.
     */
    public ProjectSoapList getProjectListForUser(String sessionId, String username, boolean fetchHierarchyPath, boolean includeGroupMembership)
        throws InvalidSessionFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ConfigurationDO configuration = getSfMain().getConfiguration(getSessionKey());
            if (configuration.getIsHostedMode())
            {
                throw new SystemFault("Operation not supported for hosted mode");
            }
            // Resolving the user first turns an unknown name into InvalidUsernameException. The
            // username read back from the record is then passed on, rather than the raw argument.
            UserDO userDO = getSfMain().getUserData(getSessionKey(), username);
            ProjectList projectList = getSfMain()
                .getProjectListForUser(getSessionKey(), getUserName(), userDO.getUsername(), fetchHierarchyPath, null, includeGroupMembership);
            return (ProjectSoapList) ProjectSoapListMarshaler.getInstance().rmiToSoap(projectList);
        }
        catch (SearchQuerySyntaxException e)
        {
            throw new SystemFault(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            // A permission denial produces a list with zero rows. Callers cannot tell it apart
            // from a user with no projects.
            ProjectSoapList projectSoapList = new ProjectSoapList();
            ProjectSoapRow[] projectSoapRows = new ProjectSoapRow[0];
            projectSoapList.setDataRows(projectSoapRows);
            return projectSoapList;
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Lists direct subprojects of a normal project. Project groups are rejected by
     * assertNormalProject before the server call.
     */
    public ProjectSoapList getSubprojectList(String sessionId, String projectId, boolean fetchHierarchyPath)
            throws InvalidSessionFault, SystemFault,
            PermissionDeniedFault, NoSuchObjectFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            assertNormalProject(projectId);
            ProjectList projectList = getSfMain().getSubprojectList(getSessionKey(), new ProjectKey(projectId), fetchHierarchyPath);
            return (ProjectSoapList) ProjectSoapListMarshaler.getInstance().rmiToSoap(projectList);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectId);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }


    /**
     * Creates a project when the caller has the site-wide CREATE_PROJECT permission, then returns
     * its SOAP form.
     */
    public ProjectSoapDO createProject(String sessionId, String name,
        String title, String description)
        throws
            InvalidSessionFault,
            PermissionDeniedFault,
            SystemFault,
            ObjectAlreadyExistsFault,
            IllegalArgumentFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            // The permission is checked here before the server call, and the server's own RBAC
            // denial is mapped to the same fault kind below.
            if (!hasSiteWidePermission(ProjectType.CATEGORY_CREATE.CREATE_PROJECT)) {
                throw new PermissionDeniedFault("You must be a site administrator (or) " +
                "Project Create permisions" + "to create a project.");                
            }
            ProjectDO projectDO = getSfMain().createProject(getSessionKey(), name, title, description);
            return (ProjectSoapDO) ProjectSoapDOMarshaler.getInstance().rmiToSoap(projectDO);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (ObjectAlreadyExistsException e)
        {
            throw new ObjectAlreadyExistsFault(e);
        }
        catch (BadParameterException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (InvalidNameException e)
        {
            throw new IllegalArgumentFault(e);
        }

    }

    /**
     * Turns an existing project into a template or replaces an existing one. It is restricted to
     * superusers.
     */
    public ProjectSoapDO createOrReplaceProjectTemplate(String sessionId,
        String projectId, String title, String description,
        String[] contentChoices, String templateId)
        throws
            InvalidSessionFault,
            PermissionDeniedFault,
            SystemFault,
            NoSuchObjectFault,
            IllegalArgumentFault
    {
        // Arguments are validated before the session check, so a bad argument is reported even
        // when the session is invalid.
        validateString("projectId", projectId);
        validateString("title", title);
        validateString("description", description);
        if (contentChoices == null)
        {
            throw new IllegalArgumentFault("contentChoices must not be null");
        }
        try
        {
            checkAndSaveSessionId(sessionId);
            if (!isSuperUser())
            {
                throw new PermissionDeniedFault("You must be a site administrator " +
                       "to create or replace a template.");
            }
            // replace all = true: content from the prior configuration is overwritten
            ProjectDO projectDO = getTemplate().createOrReplaceProjectTemplate(getSessionKey(),
                    new ProjectKey(projectId), title, description,
                    contentChoices, templateId, true);
            return (ProjectSoapDO) ProjectSoapDOMarshaler.getInstance().rmiToSoap(projectDO);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (ObjectAlreadyExistsException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (ApplicationTemplatingException e)
        {
          smLogger.error("Unexpected System Exception", e);
          throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (ParentRoleUsedInChildProjectsException e)
        {
          smLogger.error("Unexpected System Exception", e);
          throw new SystemFault(e);
        }
        catch (ChildProjectsFoundException e)
        {
          smLogger.error("Unexpected System Exception", e);
          throw new SystemFault(e);
        }
    }

    /**
     * Creates a project from a template project, identified by templateId used as a project key.
     * It requires site-wide CREATE_PROJECT, just like createProject.
     */
    public ProjectSoapDO createProjectFromTemplate(String sessionId,
        String templateId, String name, String title, String description)
        throws
            InvalidSessionFault,
            PermissionDeniedFault,
            SystemFault,
            ObjectAlreadyExistsFault,
            IllegalArgumentFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            if (!hasSiteWidePermission(ProjectType.CATEGORY_CREATE.CREATE_PROJECT)) {
                throw new PermissionDeniedFault("You must be a site administrator (or)" +
                "Project create permissions " + "to create a project");                
            }
            ProjectDO projectDO = getTemplate().createProjectFromTemplate(getSessionKey(),
                    new ProjectKey(templateId), name,
                    title, description);    
            return (ProjectSoapDO) ProjectSoapDOMarshaler.getInstance().rmiToSoap(projectDO);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (ObjectAlreadyExistsException e)
        {
            throw new ObjectAlreadyExistsFault(e);
        }
        catch (ApplicationTemplatingException e)
        {
          throw new SystemFault(e);
        }
        catch (InvalidNameException e)
        {
            throw new IllegalArgumentFault(e);
        }
    }

    /**
     * Lists templates whose status equals the ACTIVE status value, using a string equality filter.
     */
    public ProjectSoapList listTemplates(String sessionId)
            throws InvalidSessionFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);
            Filter filter = StringFilter.newEqualsFilter(ProjectListFilter.STATUS, ProjectStatus.ACTIVE.getValue());
            ProjectList templateList = getTemplate().listTemplates(getSessionKey(), filter);
            return (ProjectSoapList) ProjectSoapListMarshaler.getInstance().rmiToSoap(templateList);
        }
        catch (SfSystemException e) {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (SearchQuerySyntaxException e) {
            throw new SystemFault(e);
        }
    }


    /**
     * Runs a search restricted to the project type and returns the hits as projects. The cast
     * relies on findSomething returning a ProjectList for that type.
     */
    public ProjectSoapList findProjects(String sessionId, String queryString)
        throws
            InvalidSessionFault,
            SearchQuerySyntaxFault,
            SystemFault, IllegalArgumentFault
    {
        // The query is validated before the session check.
        validateString("queryString", queryString);
        try
        {
            checkAndSaveSessionId(sessionId);
            ProjectList projectList =
                (ProjectList) getSearch().findSomething(
                    getSessionKey(),
                    queryString,
                    ProjectType.getType(),
                    null,
                    true,
                    true,
                    true,
                    true,
                    true);
            return (ProjectSoapList) ProjectSoapListMarshaler
                .getInstance()
                .rmiToSoap(projectList);
        }
        catch (SearchException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (SearchQuerySyntaxException e)
        {
            throw new SearchQuerySyntaxFault(e);
        }
        catch (UnsearchableObjectTypeException e)
        {
            throw new SystemFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }

    }
    
    /**
     * Marks a project locked and returns its refreshed data. It needs ADMIN on the project.
     */
    public ProjectSoapDO lockProject(String sessionId, String projectId)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault, ProjectAlreadyLockedFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            if (isProjectGroup(projectId))
            {
                throw new NoSuchObjectFault(projectId);
            }
            ProjectDO projectData = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectId));
            // The already-locked test runs before the ADMIN check, so a locked project yields
            // ProjectAlreadyLockedFault even for a caller without ADMIN.
            if (projectData.getLocked())
            {
                throw new ProjectAlreadyLockedFault("Project already locked");
            }
            checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);
            projectData.setLocked(true);
            // The project is written back with the locked flag set, then read again with both
            // flags true. The returned object reflects what the server stored.
            getSfMain().setProjectData(getSessionKey(), projectData);
            projectData = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectId), true, true);
            return (ProjectSoapDO) ProjectSoapDOMarshaler.getInstance().rmiToSoap(projectData);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectId);
        }
        catch (VersionMismatchException e)
        {
            // A version mismatch means the record changed between the read and the write. It is
            // reported as a SystemFault, not as VersionMismatchFault.
            throw new SystemFault(e);
        }
    }
    
    /**
     * Clears a project's lock and returns the refreshed data. There is no check that the project
     * was locked first.
     */
    public ProjectSoapDO unLockProject(String sessionId, String projectId)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            if (isProjectGroup(projectId))
            {
                throw new NoSuchObjectFault(projectId);
            }
            ProjectDO projectData = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectId));
            // The ADMIN test ignores the license, but the license must also be valid. Failing
            // either check denies the unlock.
            if (!getSfMain().hasGeneralPermissionIgnoringLicense(getSessionKey(), projectData.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN) ||
                    !getSfMain().isLicenseValid(getSessionKey()))
            {
                throw new PermissionDeniedFault("Only Admins can unlock project");
            }
            projectData.setLocked(false);
            getSfMain().setProjectData(getSessionKey(), projectData);
            projectData = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectId), true, true);
            return (ProjectSoapDO) ProjectSoapDOMarshaler.getInstance().rmiToSoap(projectData);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectId);
        }
        catch (VersionMismatchException e)
        {
            throw new SystemFault(e);
        }
    }
    
    
    /**
     * Returns an active, non-group project that the caller may view. An inactive project is
     * reported as missing.
     */
    public ProjectSoapDO getProjectData(String sessionId, String projectId)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ProjectPath projectPath = getProjectPath(projectId);
            if (projectPath.isProjectGroup())
            {
                throw new NoSuchObjectFault(projectId);
            }
            checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
            ProjectDO projectData = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectId), true, true);
            // Any status other than ACTIVE, such as a deleted project, is logged and reported as
            // NoSuchObjectFault with the requested ID.
            if (!ProjectStatus.ACTIVE.getValue().equals(projectData.getStatus()))
            {
                smLogger.error("Project/template status is not active");
                throw new NoSuchObjectFault(projectId);
            }         
            return (ProjectSoapDO) ProjectSoapDOMarshaler.getInstance().rmiToSoap(projectData);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectId);
        }
    }

    /**
     * Returns the members of a normal project. The caller needs VIEW, and false is passed for the
     * server's extra member flag.
     */
    public ProjectMemberSoapList getProjectMemberList(String sessionId,
        String projectId)
        throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            assertNormalProject(projectId);
            checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_VIEW.VIEW);

            ProjectMemberList memberList = getSfMain().getProjectMembers(getSessionKey(), new ProjectKey(projectId), false);
            return (ProjectMemberSoapList) ProjectMemberSoapListMarshaler.getInstance().rmiToSoap(memberList);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectId);
        }
    }

    /**
     * Lists users holding ADMIN on the project's root folder path without counting default access,
     * then applies the full-or-partial user detail rule to the list.
     */
    public UserSoapList listProjectAdmins(String sessionId, String projectId)
        throws
            InvalidSessionFault,
            PermissionDeniedFault,
            NoSuchObjectFault,
            SystemFault,
            IllegalArgumentFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ProjectPath projectPath = getProjectPath(projectId);
            checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
            UserList adminList =
                getSfMain()
                    .listUsersWithGeneralPermissionNoDefaultAccess(
                    getSessionKey(),
                        ProjectType.CATEGORY_ADMIN.ADMIN,
                        projectPath.getRootFolderPath());

            UserSoapList soapList = (UserSoapList) UserSoapListMarshaler
                    .getInstance().rmiToSoap(adminList);
            // Each returned user goes through setPartialOrFullUserData before returning, so
            // contact fields may be blanked depending on configuration and the caller's
            // permissions.
            setPartialOrFullUserData(soapList);
            return soapList;

        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Lists the user groups attached to a project or a project group, with a different permission
     * rule for each.
     */
    public UserGroupSoapList getUserGroupListForProject(String sessionId,
        String projectOrProjectGroupId)
        throws
            NoSuchObjectFault,
            InvalidSessionFault,
            PermissionDeniedFault,
            SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
            // A project group needs the project-group ADMIN general permission. A normal project
            // accepts either the INFO VIEW or the ADMIN permission.
            if (projectPath.isProjectGroup())
            {
                checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            }
            else
            {
                SfMain sfMain = (SfMain)
                    ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
                if (!sfMain.hasGeneralPermission(getSessionKey(), projectPath, ProjectType.CATEGORY_INFO.VIEW)
                    && !sfMain.hasGeneralPermission(getSessionKey(), projectPath, ProjectType.CATEGORY_ADMIN.ADMIN))
                {
                    throw new PermissionDeniedFault("User does not have permissions to perform the operation");
                }
            }
            GroupList groupList =
                getSfMain().getProjectGroups(getSessionKey(), new ProjectKey(projectOrProjectGroupId));
            return (UserGroupSoapList) UserGroupSoapListMarshaler
                .getInstance()
                .rmiToSoap(groupList);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectOrProjectGroupId);
        }
    }

    /**
     * Adds a user to a normal project. It needs MANAGE_MEMBERSHIP, and an unknown user is reported
     * as NoSuchObjectFault.
     */
    public void addProjectMember(
        String sessionId,
        String projectId,
        String userName)
        throws
            InvalidSessionFault,
            PermissionDeniedFault,
            NoSuchObjectFault,
            SystemFault

    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ProjectPath projectPath = getProjectPath(projectId);
            if (projectPath.isProjectGroup())
            {
                throw new NoSuchObjectFault(projectId);
            }
            checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.MANAGE_MEMBERSHIP);
            getSfMain().addProjectMember(getSessionKey(), new ProjectKey(projectId), userName);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
    }

    /**
     * Adds a user to a project group. It uses the same server call as addProjectMember but
     * requires the project-group ADMIN general permission instead.
     */
    public void addProjectGroupMember(
        String sessionId,
        String projectGroupId,
        String userName)
        throws
            InvalidSessionFault,
            PermissionDeniedFault,
            NoSuchObjectFault,
            SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            assertProjectGroup(projectGroupId);
            checkGeneralPermission(
                getProjectPath(projectGroupId),
                ProjectGroupType.CATEGORY_ADMIN.ADMIN);

            getSfMain()
                .addProjectMember(getSessionKey(), new ProjectKey(projectGroupId), userName);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
    }

    /**
     * Removes a user from a normal project. The server refuses to remove the only project admin,
     * which becomes RemoveOnlyProjectAdminFault.
     */
    public void removeProjectMember(
        String sessionId,
        String projectId,
        String userName)
        throws
            InvalidSessionFault,
            PermissionDeniedFault,
            NoSuchObjectFault,
            RemoveOnlyProjectAdminFault,
            SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ProjectPath projectPath = getProjectPath(projectId);
            if (projectPath.isProjectGroup())
            {
                throw new NoSuchObjectFault(projectId);
            }
            checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.MANAGE_MEMBERSHIP);
            getSfMain()
                .removeProjectMember(getSessionKey(), new ProjectKey(projectId), userName);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (RemoveOnlyProjectAdminException e)
        {
            throw new RemoveOnlyProjectAdminFault(e);
        }

    }

    /**
     * Creates a user group after validating the name and description. The caller needs the
     * site-wide group CREATE permission.
     */
    public UserGroupSoapDO createUserGroup(String sessionId,
        String fullName, String description)
        throws
            InvalidSessionFault,
            PermissionDeniedFault,
            IllegalArgumentFault,
            ObjectAlreadyExistsFault,
            SystemFault
    {
        validateString("fullName", fullName);
        validateString("description", description);
        try
        {
            checkAndSaveSessionId(sessionId);
            if (!hasSiteWidePermission(GroupType.CATEGORY_CREATE.CREATE))
            {
                throw new PermissionDeniedFault(
                    "Super-users or users with User Group create permission only can create new user groups.");
            }
            GroupDO groupDO = getSfMain().createGroup(getSessionKey(), fullName, description);
            return (UserGroupSoapDO) UserGroupSoapDOMarshaler
                .getInstance()
                .rmiToSoap(groupDO);
        }
        catch (InvalidGroupnameException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (NameAlreadyExistsException e)
        {
            throw new ObjectAlreadyExistsFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (IllegalArgumentException e)
        {
            // Runtime IllegalArgumentException from the server is logged as a warning and reported
            // as an argument fault rather than a system fault.
            smLogger.warn("Illegal Argument", e);
            throw new IllegalArgumentFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Returns one user group's data. The caller needs the site-wide group VIEW permission.
     */
    public UserGroupSoapDO getUserGroupData(
        String sessionId,
        String groupId)
        throws
            InvalidSessionFault,
            NoSuchObjectFault,
            PermissionDeniedFault,
            SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            if (!hasSiteWidePermission(GroupType.CATEGORY_VIEW.VIEW))
            {
                throw new PermissionDeniedFault(
                    "Only Super-user or users with User Group View permission can view user group data.");
            }
            GroupDO groupData =
                getSfMain().getGroupData(getSessionKey(), new GroupKey(groupId));
            return (UserGroupSoapDO) UserGroupSoapDOMarshaler
                .getInstance()
                .rmiToSoap(groupData);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(groupId);
        }
    }

    /**
     * Writes changed user-group data back after checks on the name and the caller's permission.
     */
    public void setUserGroupData(String sessionId, UserGroupSoapDO groupData)
        throws
            InvalidSessionFault,
            NoSuchObjectFault,
            VersionMismatchFault,
            PermissionDeniedFault,
            ObjectAlreadyExistsFault,
            IllegalArgumentFault,
            SystemFault
    {
        // The name is trimmed only for validation. The untrimmed value is what gets sent to the
        // server.
        validateString("fullName", groupData.getFullName().trim());
        try
        {
            checkAndSaveSessionId(sessionId);

            // Any payload whose name equals "All Users", ignoring case, is refused before the
            // permission check. For example, "all users" is rejected too.
            if (groupData.getFullName().equalsIgnoreCase("All Users"))
            {
                throw new SystemFault("System created user group cannot be modified.");
            }
            if (!hasSiteWidePermission(GroupType.CATEGORY_EDIT.EDIT))
            {
                throw new PermissionDeniedFault("Only Super-users can modify user group data.");
            }
            // The SOAP object is converted back to a GroupDO. A stale version in it surfaces as
            // VersionMismatchFault.
            GroupDO groupRmiData = (GroupDO) UserGroupSoapDOMarshaler.getInstance().soapToRmi(groupData);
            getSfMain().setGroupData(getSessionKey(), groupRmiData);
        }
        catch (InvalidGroupnameException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (NameAlreadyExistsException e)
        {
            throw new ObjectAlreadyExistsFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (VersionMismatchException e)
        {
            throw new VersionMismatchFault(e);
        }
    }

    /**
     * Deletes a user group. It needs the site-wide group DELETE permission, and the server may
     * refuse the change with IllegalUserModificationException.
     */
    public void deleteUserGroup(String sessionId, String groupId)
        throws
            InvalidSessionFault,
            NoSuchObjectFault,
            PermissionDeniedFault,
            SystemFault, IllegalUserModificationFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            if (!hasSiteWidePermission(GroupType.CATEGORY_DELETE.DELETE))
            {
                    throw new PermissionDeniedFault(
                        "Only system administrators or users with User Group delete permissions are allowed to perform this operation");
            }
            getSfMain().deleteGroup(getSessionKey(), new GroupKey(groupId));
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
          throw new PermissionDeniedFault(e);
        }
        catch (IllegalUserModificationException e)
        {
          throw new IllegalUserModificationFault(e);
        }

    }

    /**
     * Lists all user groups with no filter. It needs the site-wide group LIST permission, checked
     * before the try block.
     */
    public UserGroupSoapList getUserGroupList(String sessionId)
        throws InvalidSessionFault, SystemFault, PermissionDeniedFault
    {
        checkAndSaveSessionId(sessionId);

        if (!hasSiteWidePermission(GroupType.CATEGORY_VIEW.LIST))
        {
            throw new PermissionDeniedFault(
                    "Only Super-users or users with user group view-list permission can list user groups");
        }
        try
        {
            GroupList groupList = getSfMain().listGroups(getSessionKey(), null);
            return (UserGroupSoapList) UserGroupSoapListMarshaler
                .getInstance()
                .rmiToSoap(groupList);
        }
        catch (SearchQuerySyntaxException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Lists the groups a user belongs to.
     */
    public UserGroupSoapList getUserGroupListForUser(String sessionId, String username)
        throws InvalidSessionFault, SystemFault, PermissionDeniedFault
    {
        checkAndSaveSessionId(sessionId);

        // Users may always list their own groups. Listing another user's groups needs user VIEW or
        // group VIEW site-wide.
        boolean canAccess =
            getUserName().equals(username)
                || hasSiteWidePermission(UserType.CATEGORY_VIEW.VIEW)
                || hasSiteWidePermission(GroupType.CATEGORY_VIEW.VIEW);

        if (!canAccess)
        {
            throw new PermissionDeniedFault("Only users with Users-View or UserGroups - View permission"
                            + " can list user groups for another user.");
        }
        try
        {
            GroupList groupList = getSfMain().getUserGroups(getSessionKey(), username);
            return (UserGroupSoapList) UserGroupSoapListMarshaler.getInstance().rmiToSoap(groupList);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (InvalidUsernameException e)
        {
            // An unknown username is reported as SystemFault here, not NoSuchObjectFault.
            throw new SystemFault(e);
        }
    }

    /**
     * Returns the active members of a user group as a user list. The caller needs the site-wide
     * group VIEW permission.
     */
    public UserSoapList getUserGroupMembers(String sessionId, String groupId)
            throws InvalidSessionFault, SystemFault, PermissionDeniedFault,
            NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);
        if (!hasSiteWidePermission(GroupType.CATEGORY_VIEW.VIEW))
        {
            throw new PermissionDeniedFault("User does not have permission for "
                            + "retrieving user group members.");
        }
        try
        {
            GroupMemberList activeGroupMembers = getSfMain().getActiveGroupMembers(
                    getSessionKey(), new GroupKey(groupId));
            return (UserSoapList) UserSoapListMarshaler
                    .getInstance().rmiToSoap(activeGroupMembers);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            smLogger.error("Permission denied", e);
            throw new PermissionDeniedFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Adds a user to a user group. It needs the site-wide group ADD_USER permission, and the
     * server can reject the member as an illegal add.
     */
    public void addUserGroupMember(String sessionId, String userGroupId, String userName)
        throws InvalidSessionFault, NoSuchObjectFault, SystemFault,
            PermissionDeniedFault, IllegalGroupMemberAddFault
    {
        checkAndSaveSessionId(sessionId);
        if (!hasSiteWidePermission(GroupType.CATEGORY_EDIT.ADD_USER))
        {
            throw new PermissionDeniedFault("User does not have permissions for adding members"
                    + " to user groups.");
        }
        try
        {
            getSfMain().addGroupMember(getSessionKey(), new GroupKey(userGroupId), userName);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            smLogger.error("Permission denied Exception", e);
            throw new PermissionDeniedFault(e);
        }
        catch (InvalidUsernameException e)
        {
            smLogger.error("Invalid user name" , e);
            throw new NoSuchObjectFault(e);
        }
        catch (IlLegalGroupMemberAddException e)
        {
        	smLogger.error("Illegal user group member add", e);
        	throw new IllegalGroupMemberAddFault(e);
		}
    }

    /**
     * Removes a user from a user group. It needs the site-wide group REMOVE_USER permission.
     */
    public void removeUserGroupMember(String sessionId, String userGroupId, String userName)
            throws InvalidSessionFault, NoSuchObjectFault, SystemFault,
                PermissionDeniedFault
    {
        checkAndSaveSessionId(sessionId);
        if (!hasSiteWidePermission(GroupType.CATEGORY_EDIT.REMOVE_USER))
        {
            throw new PermissionDeniedFault("User does not have permissions for removing members"
                    + " from user groups.");
        }
        try
        {
            getSfMain().removeGroupMember(getSessionKey(), new GroupKey(userGroupId), userName);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidUsernameException e)
        {
            smLogger.error("Invalid user name" , e);
            throw new NoSuchObjectFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            smLogger.error("Permission denied Exception", e);
            throw new PermissionDeniedFault(e);
        }
    }

    /**
     * Creates an active user after argument, email-domain, external-authentication, permission and
     * username-length checks, in that order.
     */
    public UserSoapDO createUser(
        String sessionId,
        String userName,
        String email,
        String fullName,
        String organization,
        String locale,
        String timeZone,
        String licenseType,
        boolean isSuperUser,
        boolean isRestrictedUser,
        String password)
        throws
            InvalidSessionFault,
            PermissionDeniedFault,
            IllegalArgumentFault,
            ObjectAlreadyExistsFault,
            UserLimitExceededFault,
            SystemFault
    {
        // Only userName, fullName, email and locale are validated. organization, timeZone and
        // password may be null.
        validateString("userName", userName);
        validateString("fullName", fullName);
        validateString("email", email);
        validateString("locale", locale);
        LicenseType userLicenseType;
        try
        {
            // An unrecognised license type string is turned into an argument fault before the
            // session is even checked.
            userLicenseType = LicenseType.getInstance(licenseType);
        }
        catch(IllegalArgumentException e)
        {
            throw new IllegalArgumentFault(e);
        }
        try
        {
            checkAndSaveSessionId(sessionId);
            // The password stays null when absent; otherwise it is handed on as a char array.
            char[] passwordCA = null;
            if (password != null)
            {
                passwordCA = password.toCharArray();
            }

            ConfigurationDO config = getSfMain().getConfiguration(getSessionKey());
            if (email.endsWith(config.getMTAHost())
                || email.endsWith(config.getApplicationHost()))
            {
                throw new IllegalArgumentFault("Email Address with TeamForge domain name is not allowed:" + email);
            }

            // With external authentication, the supplied username and password must verify against
            // that source. This happens before the create permission is checked.
            if (config.getIsUsingExternalUserAuthentication())
            {
                // with external authentication on, the credentials must verify against it
                if (!getSfMain().verifyUserPassword(getSessionKey(), userName.toCharArray(), passwordCA))
                {
                    throw new PermissionDeniedFault("The username or password does not match the external authentication information.");
                }
            }

            if (!hasSiteWidePermission(UserType.CATEGORY_CREATE.CREATE))
            {
                throw new PermissionDeniedFault("Only users having Create permission can create new users.");
            }

            // Without a time zone the server JVM's default is used. TimeZone.getTimeZone maps an
            // unrecognised ID to GMT rather than failing.
            TimeZone tz = TimeZone.getDefault();
            if (timeZone != null && timeZone.length() != 0)
            {
                tz = TimeZone.getTimeZone(timeZone);
            }
            Locale lc = getLocale(locale);

            int minimumUsernameLength = config.getMinimumUsernameLength();

            // For example, with a configured minimum of 3, "ab" is rejected and "abc" passes.
            if (userName.length() < minimumUsernameLength) {
                throw new IllegalArgumentFault("User Name should be at least "
                        + minimumUsernameLength + " in length");
            }

            // The user is created with status ACTIVE and the parsed license type. The created
            // record is taken from the result's getUserDO.
            UserDO userDO =
                getSfMain().createUser(getSessionKey(),
                    userName,
                    email,
                    fullName,
                    organization,
                    lc,
                    tz,
                    UserStatus.ACTIVE,
                    userLicenseType,
                    isSuperUser,
                    isRestrictedUser,
                    passwordCA).getUserDO();

            return (UserSoapDO) UserSoapDOMarshaler
                .getInstance()
                .rmiToSoap(userDO);
        }
        catch (InvalidUsernameException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (NameAlreadyExistsException e)
        {
            throw new ObjectAlreadyExistsFault(e);
        }
        catch (MessagingException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (IllegalArgumentException e)
        {
            smLogger.warn("Illegal Argument", e);
            throw new IllegalArgumentFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (InvalidPasswordException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch(UserLimitExceededException e)
        {
            throw new UserLimitExceededFault(e);
        }
    }

    /**
     * Returns a user's data as the server lets the caller view it. Contact fields are masked
     * according to the full-detail rule.
     */
    public UserSoapDO getUserData(String sessionId, String username)
        throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, SystemFault
    {
        validateString("username", username);
        try
        {
            checkAndSaveSessionId(sessionId);
            UserDO userData =
                getSfMain().getViewableUserData(getSessionKey(), username);
            UserSoapDO userSoapDO =
                (UserSoapDO) UserSoapDOMarshaler
                    .getInstance()
                    .rmiToSoap(userData);
            setPartialOrFullUserData(userData, userSoapDO);
            return userSoapDO;
        }
        catch (InvalidUsernameException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Finds a user by email. An address that matches no user is reported as NoSuchObjectFault, and
     * the same masking rule applies.
     */
    public UserSoapDO getUserByEmail(String sessionId, String email)
        throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, SystemFault
    {
         validateString("email", email);
         try
         {
             checkAndSaveSessionId(sessionId);
             UserDO userData =
                 getSfMain().getUserDataForEmail(getSessionKey(), email);
             UserSoapDO userSoapDO =
                 (UserSoapDO) UserSoapDOMarshaler
                     .getInstance()
                     .rmiToSoap(userData);
             setPartialOrFullUserData(userData, userSoapDO);
             return userSoapDO;
         }
         catch (InvalidUserEmailException e)
         {
             throw new NoSuchObjectFault(e);
         }
         catch (SfSystemException e)
         {
             smLogger.error("Unexpected System Exception", e);
             throw new SystemFault(e);
         }
    }
    
 
    
    /**
     * Finds a user by full name rather than login name, masking the result like getUserData.
     */
    public UserSoapDO getUserByName(String sessionId, String fullname)
        throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, SystemFault
    {
        validateString("fullname", fullname);
        try
        {
            checkAndSaveSessionId(sessionId);
            UserDO userData =
                getSfMain().getUserDataForFullname(getSessionKey(), fullname);
            UserSoapDO userSoapDO =
                (UserSoapDO) UserSoapDOMarshaler
                    .getInstance()
                    .rmiToSoap(userData);
            setPartialOrFullUserData(userData, userSoapDO);
            return userSoapDO;
        }
        catch (InvalidUsernameException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Returns the caller's own record without passing it through setPartialOrFullUserData.
     */
    public UserSoapDO getCurrentUserData(String sessionId)
        throws InvalidSessionFault
    {
        checkAndSaveSessionId(sessionId);
        UserDO userDO =
            getSfMain().getCurrentUserData(getSessionKey());
        return (UserSoapDO) UserSoapDOMarshaler.getInstance().rmiToSoap(userDO);
    }


    /**
     * Updates a user's data after the email addresses pass the domain check and the caller is
     * found to hold the site-wide user EDIT permission.
     */
    public void setUserData(String sessionId, UserSoapDO userData)
        throws
            InvalidSessionFault,
            NoSuchObjectFault,
            VersionMismatchFault,
            LastSuperUserFault,
            IllegalUserModificationFault,
            PermissionDeniedFault,
            SystemFault,
            UserLimitExceededFault
    {
        checkAndSaveSessionId(sessionId);

        // Email validation runs before the permission check, so a forbidden address is reported
        // even to callers who could not edit.
        validateEmails(userData);

        if (!hasSiteWidePermission(UserType.CATEGORY_EDIT.EDIT)) {
            throw new PermissionDeniedFault("You must have edit permission to perform this operation");
        }
        try
        {
            // The SOAP object is converted back to a UserDO for the server. A stale version gives
            // VersionMismatchFault, and demoting the last superuser gives LastSuperUserFault.
            UserDO userRmiData = (UserDO) UserSoapDOMarshaler.getInstance().soapToRmi(userData);
            getSfMain().setUserData(getSessionKey(), userRmiData);
        }
        catch (LastSuperUserException e)
        {
            throw new LastSuperUserFault(e);
        }
        catch (IllegalUserModificationException e)
        {
            throw new IllegalUserModificationFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (VersionMismatchException e)
        {
            throw new VersionMismatchFault(e);
        }
        catch(UserLimitExceededException e)
        {
            throw new UserLimitExceededFault(e);
        }
    }

    /**
     * Rejects the primary and alternate emails that end with the configured mail host or
     * application host. Empty values are skipped.
     */
    private void validateEmails(UserSoapDO userData) throws InvalidSessionFault, NoSuchObjectFault {
        ConfigurationDO config = getSfMain().getConfiguration(getSessionKey());
        String domain = config.getMTAHost();
        String host = config.getApplicationHost();

        // Each of the four addresses is tested independently, and the first offending one is named
        // in the fault. The fault type is NoSuchObjectFault even though this is an argument
        // problem.
        if (!isStrEmpty(userData.getEmail()) && (userData.getEmail().endsWith(domain) || userData.getEmail().endsWith(host)))
        {
            throw new NoSuchObjectFault("Email Address with TeamForge domain name is not allowed: " + userData.getEmail());
        }

        if (!isStrEmpty(userData.getAlternateEmail1()) && (userData.getAlternateEmail1().endsWith(domain) || userData.getAlternateEmail1().endsWith(host)))
        {
            throw new NoSuchObjectFault("Email Address with TeamForge domain name is not allowed: " + userData.getAlternateEmail1());
        }

        if (!isStrEmpty(userData.getAlternateEmail2()) && (userData.getAlternateEmail2().endsWith(domain) || userData.getAlternateEmail2().endsWith(host)))
        {
            throw new NoSuchObjectFault("Email Address with TeamForge domain name is not allowed: " + userData.getAlternateEmail2());
        }

        if (!isStrEmpty(userData.getAlternateEmail3()) && (userData.getAlternateEmail3().endsWith(domain) || userData.getAlternateEmail3().endsWith(host)))
        {
            throw new NoSuchObjectFault("Email Address with TeamForge domain name is not allowed: " + userData.getAlternateEmail3());
        }
    }
    

    
    /**
     * Searches users with a query restricted to the user type and masks each result according to
     * the full-detail rule.
     */
    public UserSoapList findUsers(String sessionId, String queryString)
        throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault, SystemFault, NoSuchObjectFault
    {
        validateString("queryString", queryString);
        try
        {
            checkAndSaveSessionId(sessionId);
            UserList userList =
                (UserList) getSearch().findSomething(
                    getSessionKey(),
                    queryString,
                    UserType.getType(),
                    null,
                    true,
                    true,
                    true,
                    true);
            UserSoapList soapList = (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(userList);
            setPartialOrFullUserData(soapList);
            return soapList;
        }
        catch (SearchException e)
        {
            throw new SystemFault(e);
        }
        catch (SearchQuerySyntaxException e)
        {
            throw new SearchQuerySyntaxFault(e);
        }
        catch (UnsearchableObjectTypeException e)
        {
            throw new SystemFault(e);
        }
        catch(SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Lists users, optionally filtered. It needs the site-wide user VIEW permission and, in hosted
     * mode, superuser status as well.
     */
    public UserSoapList getUserList(String sessionId, SoapFilter soapFilter)
        throws InvalidSessionFault, SearchQuerySyntaxFault, SystemFault, PermissionDeniedFault
    {
        checkAndSaveSessionId(sessionId);
        ConfigurationDO configuration = getSfMain().getConfiguration(getSessionKey());
        // In hosted mode non-superusers are refused outright, before the general VIEW check.
        if(configuration.getIsHostedMode())
        {
            if(!isSuperUser())
            {
                throw new PermissionDeniedFault("Only system administrators are allowed to perform this operation in Hosted Mode");
            }
        }
        if (!hasSiteWidePermission(UserType.CATEGORY_VIEW.VIEW)) {
            throw new PermissionDeniedFault("You must be a site administrator" +
            		" (or) you must have user view permission to perform this operation");
        }
        try {
            UserList userList = null;
            Filter filter = null;
            // A null SOAP filter leaves the server filter null. A filter that cannot be converted
            // raises InvalidFilterFault, which is reported as SystemFault.
            if(soapFilter != null)
            {
                filter = UserFilterUtil.marshalFilters(soapFilter);
            }

            userList = getSfMain().listUsers(getSessionKey(), filter);
            return (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(userList);
        }
        catch (SearchQuerySyntaxException e) {
            throw new SearchQuerySyntaxFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (InvalidFilterFault e) {
            smLogger.error("Invalid Filter Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Returns a normal project's access level as an int. The caller needs ADMIN on the project.
     */
    public int getProjectAccessLevel(String sessionId, String projectId)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
                NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);
        assertNormalProject(projectId);
        ProjectPath projectPath = getProjectPath(projectId);
        checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
        Integer accessLevel = getSfMain().getProjectAccessLevel(getSessionKey(), new ProjectKey(projectId));
        return accessLevel.intValue();
    }

    /**
     * Changes a normal project's access level. It needs ADMIN, and any value other than the three
     * ProjectSoapDO constants is refused.
     */
    public void setProjectAccessLevel(String sessionId, String projectId,
            int accessLevel) throws InvalidSessionFault,
            PermissionDeniedFault, SystemFault, NoSuchObjectFault,
            IllegalArgumentFault
    {
        checkAndSaveSessionId(sessionId);
        assertNormalProject(projectId);
        ProjectPath projectPath = getProjectPath(projectId);
        checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
        try
        {
            // 1 = public, 3 = gated community, 4 = private
            if (accessLevel == ProjectSoapDO.PUBLIC)
            {
                getSfMain().makeProjectPublic(getSessionKey(), new ProjectKey(projectId));
            }
            else if (accessLevel == ProjectSoapDO.GATED_COMMUNITY)
            {
                getSfMain().makeProjectGatedCommunity(getSessionKey(), new ProjectKey(projectId));
            }
            else if (accessLevel == ProjectSoapDO.PRIVATE)
            {
                getSfMain().makeProjectPrivate(getSessionKey(), new ProjectKey(projectId));
            }
            else
            {
                // A value outside the three constants reaches this branch, and nothing is changed.
                throw new IllegalArgumentFault("accessLevel", "Invalid access level");
            }
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (CannotEditProjectAccessException e) {
            // The server refuses access changes by non-superusers when project access is
            // configured as not editable. That refusal is reported as an argument fault.
            smLogger.error("The project access cannot be changed by a non-super-user, when PROJECT_ACCESS_EDITABLE is false", e);
            throw new IllegalArgumentFault(e);
        }
    }

    /**
     * Lists comments on an object. The caller needs the object type's "view.view" operation on the
     * item's path.
     */
    public CommentSoapList getCommentList(String sessionId, String objectId)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
            // The key is cast to ItemKey to obtain an ItemPath, so this method expects the ID of
            // an item-type object.
            ItemPath objectPath = getSfMain().getItemPath(getSessionKey(), (ItemKey) objectKey);
            checkPermission(objectPath, objectKey.getObjectType().findOperationByName("view.view"));
            CommentList commentList = getSfMain().listComments(getSessionKey(), objectKey);
            return (CommentSoapList) CommentSoapListMarshaler.getInstance().rmiToSoap(commentList);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Lists attachments on an object after checking "view.view" on its path, with false passed for
     * the server's extra attachment flag.
     */
    public AttachmentSoapList listAttachments(String sessionId, String objectId)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
            Path objectPath = getSfMain().getObjectPath(getSessionKey(), objectKey);
            checkPermission(objectPath, objectKey.getObjectType().findOperationByName("view.view"));
            AttachmentList attachmentList = getSfMain().listAttachments(getSessionKey(), objectKey, false);
            return (AttachmentSoapList) AttachmentSoapListMarshaler.getInstance().rmiToSoap(attachmentList);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Deletes one attachment of an object. The caller needs "edit.edit" on the owning object.
     */
    public void deleteAttachment(String sessionId, String objectId,
            String attachmentId) throws InvalidSessionFault,
            NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
            Path objectPath = getSfMain().getObjectPath(getSessionKey(), objectKey);
            checkPermission(objectPath, objectKey.getObjectType().findOperationByName("edit.edit"));
            // The attachment is looked up under the object's path, so the attachment ID is
            // resolved in the context of the given object before deletion by its stored ID.
            AttachmentDO attachmentData = getSfMain().getAttachmentData(getSessionKey(), objectPath, new AttachmentKey(attachmentId));
            getSfMain().deleteAttachment(getSessionKey(), attachmentData.getId());
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
    }

    /**
     * Creates a generic association between two distinct objects. The caller needs edit on at
     * least one side and view on both.
     */
    public void createAssociation(String sessionId, String originId,
            String targetId, String description) throws InvalidSessionFault,
            PermissionDeniedFault, SystemFault, NoSuchObjectFault,
            IllegalArgumentFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ObjectKey originKey = getSfMain().getObjectKey(getSessionKey(), originId);
            ObjectKey targetKey = getSfMain().getObjectKey(getSessionKey(), targetId);
            
            // An object cannot be associated with itself, which is detected by equal keys.
            if (originKey.equals(targetKey)) 
            {
                throw new IllegalArgumentFault("Cannot associate an object with itself.");
            }
            
            // Each call either returns whether edit is held or throws when even view is missing. A
            // caller who cannot see both objects never reaches the create.
            boolean hasEditOrigin = verifyPermForAssocCreation(originKey);
            boolean hasEditTarget = verifyPermForAssocCreation(targetKey);
            
            // For example, edit on the origin with view only on the target gives true and false,
            // and the association is created.
            if (!hasEditOrigin && !hasEditTarget)
            {
                throw new PermissionDeniedFault("Need to have edit permission on at least one of the objects");
            }

            getSfMain().createGenericRelationship(getSessionKey(), originKey, targetKey, description);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidRelationshipException e)
        {
            throw new IllegalArgumentFault(e);
        }
    }

    /**
     * Returns true when the caller can edit the object and false when only view is held. It throws
     * PermissionDeniedFault when neither is held.
     */
    private boolean verifyPermForAssocCreation(ObjectKey objectKey)
            throws NoSuchObjectException, InvalidSessionFault,
            PermissionDeniedFault, SystemFault
    {
        boolean hasEdit = false;
        Path path;
        Operation viewOp;
        Operation editOp;
        
        // A document review is checked against the document it reviews, found through the review's
        // document version. Its path and operations come from that document.
        if (objectKey instanceof DocumentReviewKey)
        {
            DocumentReviewDO revDO = getDocMan().getDocumentReviewData(getSessionKey(), (DocumentReviewKey) objectKey);
            DocumentDO docDO = getDocMan().getDocumentData(getSessionKey(), revDO.getDocumentVersionKey());
            path = docDO.getPath();
            viewOp = docDO.getType().findOperationByName("view.view");
            editOp = docDO.getType().findOperationByName("edit.edit");
        }
        else 
        {
            path = getSfMain().getObjectPath(getSessionKey(), objectKey);
            viewOp = objectKey.getObjectType().findOperationByName("view.view");
            editOp = objectKey.getObjectType().findOperationByName("edit.edit");
        }
        
        // Edit is tried first. Only a denial falls back to the view check, whose own denial
        // propagates to the caller.
        try 
        {
            checkPermission(path, editOp);
            hasEdit = true;
        }
        catch (PermissionDeniedFault e)
        {
            checkPermission(path, viewOp);
        }
        return hasEdit;
    }
    
    /**
     * Deletes an association between two objects. This needs edit on the origin and view on the
     * target, so swapping the two IDs can change the result.
     */
    public void deleteAssociation(String sessionId, String originId,
            String targetId) throws InvalidSessionFault,
            PermissionDeniedFault, SystemFault, NoSuchObjectFault,
            IllegalArgumentFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            ObjectKey originKey = getSfMain().getObjectKey(getSessionKey(), originId);
            ObjectKey targetKey = getSfMain().getObjectKey(getSessionKey(), targetId);
            Path originPath = getSfMain().getObjectPath(getSessionKey(), originKey);
            Path targetPath = getSfMain().getObjectPath(getSessionKey(), targetKey);
            checkPermission(originPath, originKey.getObjectType().findOperationByName("edit.edit"));
            checkPermission(targetPath, targetKey.getObjectType().findOperationByName("view.view"));
            getSfMain().deleteGenericRelationship(getSessionKey(), originKey, targetKey);
        } catch (NoSuchRelationshipException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Deletes a project. It needs the site-wide DELETE_PROJECT permission, and the two flags are
     * passed through to the server.
     */
    public void deleteProject(String sessionId, String projectId,
            boolean noNotification,boolean forceDeleteEvenIfChildFound)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault,
            ParentRoleUsedInChildProjectsFault, ChildProjectsFoundFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            if (!hasSiteWidePermission(ProjectType.CATEGORY_DELETE.DELETE_PROJECT)) {
                throw new PermissionDeniedFault("You must be a site administrator " +
                "(or) " + "you must have Project Delete permissions" + " to delete" +
                " " + "a project.");  
            }
            getSfMain().deleteProject(getSessionKey(),new ProjectKey(projectId)
                    , noNotification, forceDeleteEvenIfChildFound);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (ParentRoleUsedInChildProjectsException e)
        {
            // Server refusals tied to child projects are mapped to their own faults so the caller
            // can decide whether to retry with forceDeleteEvenIfChildFound.
            throw new ParentRoleUsedInChildProjectsFault(e);
        }
        catch (ChildProjectsFoundException e)
        {
            throw new ChildProjectsFoundFault(e);
        }
    }

    /**
     * Lists an object's generic associations after checking "view.view" on its path.
     */
    public AssociationSoapList getAssociationList(String sessionId,
        String objectId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        checkAndSaveSessionId(sessionId);
        try
        {
            ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
            Path objectPath = getSfMain().getObjectPath(getSessionKey(), objectKey);
            checkPermission(objectPath, objectKey.getObjectType().findOperationByName("view.view"));

            GenericRelationshipList genericRelationshipList = getSfMain().listGenericRelationships(getSessionKey(), objectKey);
            return (AssociationSoapList) AssociationSoapListMarshaler.getInstance().rmiToSoap(genericRelationshipList);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Returns a task's or artifact's audit history merged with its comments. Derived changes can
     * be excluded.
     */
    public AuditHistorySoapList getAuditHistoryList(String sessionId,
            String objectId, boolean includeDerivedChanges)
        throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault,
                NoSuchObjectFault, SystemFault
    {
        checkAndSaveSessionId(sessionId);
        try
        {
            ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
            Path objectPath = getSfMain().getObjectPath(getSessionKey(), objectKey);
            // The type check runs before the permission check, so any other object type is
            // rejected as an argument error.
            if (!objectKey.getObjectType().equals(TaskType.getType()) && !objectKey.getObjectType().equals(ArtifactType.getType()))
            {
                throw new IllegalArgumentFault("objectId", "Object must be a task or an artifact.");
            }
            checkPermission(objectPath, objectKey.getObjectType().findOperationByName("view.view"));
            
            FilterAndCombiner filters = new FilterAndCombiner();
            // Without derived changes, a filter excludes rows whose change status equals the
            // DERIVED value. Otherwise the combiner stays empty.
            if (!includeDerivedChanges) {
                filters.add (NumericFilter.newNotEqualFilter(
                    AuditHistoryListFilter.CHANGE_STATUS, 
                    AuditChangeStatus.DERIVED.getValue()));
            }
            
            AuditHistoryList auditHistoryList = getSfMain().getAuditHistory(getSessionKey(), objectKey, filters, false);
            CommentList commentList = getSfMain().listComments(getSessionKey(), objectKey);
            
            AuditHistorySoapListMarshaler marshaler = (AuditHistorySoapListMarshaler) AuditHistorySoapListMarshaler.getInstance();
            
            // The marshaler takes both lists and builds one SOAP history list from them, with
            // false passed for its extra flag.
            return marshaler.rmiToSoap(auditHistoryList, commentList, false);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (SearchQuerySyntaxException e) 
        {
            throw new SystemFault(e);
        }
    }

    /**
     * Returns version information for a folder after a "view.view" check. The casts expect
     * folderId to name a folder.
     */
    public VersionInformationSoapList getVersionInformationList(String sessionId, String folderId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);

        try {
            FolderKey fKey = (FolderKey) getSfMain().getObjectKey(getSessionKey(), folderId);
            FolderPath fPath = (FolderPath) getSfMain().getObjectPath(getSessionKey(), fKey);

            checkPermission(fPath, fKey.getObjectType().findOperationByName("view.view"));

            VersionInformationList list = getSfMain().getVersionInformationList(getSessionKey(), fKey);

            return (VersionInformationSoapList) VersionInformationSoapListMarshaler.getInstance().rmiToSoap(list);
        } catch (SfSystemException e) {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Rebuilds the search index for one object, a folder's contents or a project's contents. It is
     * restricted to superusers.
     */
    public void reindexObject(String sessionId, String objectId)
        throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);
        if (!isSuperUser())
        {
            throw new PermissionDeniedFault("Only system administrators are allowed to perform this operation");
        }

        ObjectKey objectKey = getObjectKey(objectId);

        // A project key reindexes the project's contents, a folder key the folder's contents, and
        // anything else just that object.
        if (objectKey instanceof ProjectKey)
        {
            getSearch().indexProjectContents(getSessionKey(), (ProjectKey)objectKey);
        }
        else if (objectKey instanceof FolderKey)
        {
            getSearch().indexFolderContents(getSessionKey(), (FolderKey)objectKey);
        }
        else
        {
            getSearch().indexObject(getSessionKey(), objectKey);
        }
    }

    /**
     * Reports the caller's effective mode as the SCM license type's string when the server says
     * the user is in SCM mode, and as ALM otherwise.
     */
    public String getUserEffectiveMode(String sessionId)
        throws InvalidSessionFault
    {
        checkAndSaveSessionId(sessionId);
        return getSfMain().isUserInScmMode(getSessionKey()) ? LicenseType.SCM.toString() : LicenseType.ALM.toString();
    }

    /**
     * Reports whether the server configuration is in hosted mode.
     */
    public boolean isHostedMode(String sessionId)
        throws InvalidSessionFault
    {
        checkAndSaveSessionId(sessionId);
        return getSfMain().getConfiguration(getSessionKey()).getIsHostedMode();
    }

    /**
     * Returns a project's disk usage. The ID must resolve to a project key and the caller needs
     * VIEW on it.
     */
    public long getProjectDiskUsage(String sessionId, String projectId)
            throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
                SystemFault
    {
        checkAndSaveSessionId(sessionId);
        ObjectKey objectKey = getObjectKey(projectId);
        // IDs of other object types are reported as missing projects rather than as argument
        // errors.
        if (!(objectKey instanceof ProjectKey))
        {
            throw new NoSuchObjectFault(projectId);
        }
        try
        {
            ProjectPath projectPath = (ProjectPath) getSfMain().getObjectPath(getSessionKey(), objectKey);
            checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
            return getSfMain().getProjectDiskUsage(getSessionKey(), (ProjectKey) objectKey);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectId);
        }
    }

    /**
     * Returns a project's quota after the same key-type and VIEW checks as getProjectDiskUsage.
     */
    public long getProjectQuota(String sessionId, String projectId)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        ObjectKey objectKey = getObjectKey(projectId);
        if (!(objectKey instanceof ProjectKey))
        {
            throw new NoSuchObjectFault(projectId);
        }
        try
        {
            ProjectPath projectPath = (ProjectPath) getSfMain().getObjectPath(getSessionKey(), objectKey);
            checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
            return getSfMain().getProjectQuota(getSessionKey(), (ProjectKey) objectKey);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Sets a project's quota. It needs EDIT on the project rather than ADMIN.
     */
    public void setProjectQuota(String sessionId, String projectId, long quota)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        ObjectKey objectKey = getObjectKey(projectId);
        if (!(objectKey instanceof ProjectKey))
        {
            throw new NoSuchObjectFault(projectId);
        }
        try
        {
            ProjectPath projectPath = (ProjectPath) getSfMain().getObjectPath(getSessionKey(), objectKey);
            checkPermission(projectPath, ProjectType.CATEGORY_EDIT.EDIT);
            getSfMain().setProjectQuota(getSessionKey(), (ProjectKey) objectKey, quota);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
    }

	/**
	 * Returns one of four whitelisted configuration values as a string by calling matching public
	 * getters of the configuration object through reflection.
	 */
	@SuppressWarnings("unchecked")
	public String getConfigurationValue(String sessionId, String keyValue)
            throws InvalidSessionFault,SystemFault{
        checkAndSaveSessionId(sessionId);
		ConfigurationDO config = getSfMain().getConfiguration(getSessionKey());

		// getMethods returns every public method including inherited ones, and the Java platform
		// specifies no order for them.
		Method[] allMethods = config.getClass().getMethods();
		Object objConfigValue = null;
		List configList = new ArrayList();
		configList.add("RequireAssociationOnDocumentCreate");
		configList.add("RequireArtifactToBeOpenOnDocumentAssociation");
		configList.add("AllowedAssociationTypeOnDocumentCreate");
		configList.add("ProjectAccessEditable");

		// Only the four listed keys are served; any other key raises a SystemFault.
		if (configList.contains(keyValue)) {
			for (int i = 0; i < allMethods.length; i++) {
				Method method = allMethods[i];
				String mname = method.getName();
				// only getters matching the key are considered
				if (mname.contains(keyValue) && mname.startsWith("get")) {
					try {
						objConfigValue = method.invoke(config);
					} catch (IllegalArgumentException e) {
						throw new SystemFault(e);
					} catch (IllegalAccessException e) {
						throw new SystemFault(e);
					} catch (InvocationTargetException e) {
						throw new SystemFault(e);
					}
					// A getter that returns null does not end the search. The first non-null
					// result's toString is returned, and if there is none the method returns null.
					if (objConfigValue != null){
						return objConfigValue.toString();
					}
				}
			}
			return null;
		} else {
			throw new SystemFault("Not Implemented for the Configuration key value passed");
		}
	}

	/**
	 * Resolves a project by its path string and returns it through getProjectData, which repeats
	 * the session, VIEW and active-status checks by GUID.
	 */
	public ProjectSoapDO getProjectByPath(String sessionId, String projectPath)
			throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault {
		checkAndSaveSessionId(sessionId);
        ProjectPath projPath = new ProjectPath(projectPath);
        // A path that denotes a project group is reported as missing, matching getProjectData's
        // own rule.
        if(projPath.isProjectGroup())
		{
			throw new NoSuchObjectFault(projectPath);
		}
	    checkPermission(projPath, ProjectType.CATEGORY_VIEW.VIEW);
		ProjectKey projectKey = getSfMain().getProjectKey(getSessionKey(), projPath);
		return getProjectData(sessionId, projectKey.getGuid());
	}

	/**
	 * Lists users holding an operation's general permission on a folder of a project, ignoring
	 * default access, and masks user details.
	 */
	public UserSoapList listUsersWithGeneralPermission(String sessionId,
			String projectId, String operationString, String folderId)
			throws InvalidSessionFault, NoSuchObjectFault,
			IllegalArgumentFault, SystemFault, PermissionDeniedFault {
		checkAndSaveSessionId(sessionId);
        ProjectPath projectPath = getProjectPath(projectId);
        if (isProjectGroup(projectId))
        {
            throw new NoSuchObjectFault(projectId);
        }
        checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
        try
        {
            Operation operation = getOperation(operationString, folderId, getSessionKey());
            SfMain sfmain = (SfMain)
                ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
            FolderPath folderPath;
            // With no folder, the application root folder name forms the path. Unlike
            // listGroupsWithGeneralPermission, a given folderId is used directly as the path
            // component without resolving it to a key.
            if (folderId == null)
            {
                String rootFolderName =
                    sfmain.getApplicationRootFolderName(getSessionKey(),
                        operation.getObjectType().getApplicationName());
                folderPath =
                    new FolderPath(projectPath, rootFolderName);
            }
            else
            {
                folderPath = new FolderPath(projectPath, folderId);
            }
            UserList userList =
                sfmain.listUsersWithGeneralPermissionNoDefaultAccess(
                        getSessionKey(),
                        operation,
                        folderPath);
            UserSoapList soapList = (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(userList);
            setPartialOrFullUserData(soapList);
            return soapList;
        }
        catch (IllegalArgumentException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (NoSuchApplicationException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
	}

	/**
	 * Answers whether the caller, or a named user, holds an operation's general permission on an
	 * object's folder in a project.
	 */
	public boolean hasGeneralPermission(String sessionId, String username,
			String projectId, String operationString, String objectId)
			throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault,
			SystemFault, PermissionDeniedFault {
		checkAndSaveSessionId(sessionId);
        ProjectPath projectPath = getProjectPath(projectId);
        if (isProjectGroup(projectId))
        {
            throw new NoSuchObjectFault(projectId);
        }
        checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
        SfMain sfmain = (SfMain)
        ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        try
        {
            Operation operation = getOperation(operationString, objectId, getSessionKey());
            ObjectKey objectKey;
            if (objectId == null)
            {
                String rootFolderName =
                    sfmain.getApplicationRootFolderName(getSessionKey(),
                        operation.getObjectType().getApplicationName());
                FolderPath appRootFolderPath =
                    new FolderPath(projectPath, rootFolderName);
                objectKey =
                    sfmain.getObjectKey(getSessionKey(), appRootFolderPath);
            }
            else
            {
                objectKey = sfmain.getObjectKey(getSessionKey(), objectId);
            }
            // As in listGroupsWithGeneralPermission, the resolved key's GUID becomes the folder
            // path component.
            FolderPath folderPath =
                new FolderPath(projectPath, objectKey.getGuid());
            // A null username checks the caller's own permission. Otherwise the named user is
            // checked, and an unknown name becomes SystemFault.
            if(username == null)
            {
                return sfmain.hasGeneralPermission(getSessionKey(),
                                projectPath,
                                operation,
                                folderPath);
            }
            else
            {
                return sfmain.hasGeneralPermission(getSessionKey(),
                                username,
                                projectPath,
                                operation,
                                folderPath);
            }
        }
        catch (IllegalArgumentException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (NoSuchApplicationException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new SystemFault(e);
        }
	}

	/**
	 * Checks whether the caller holds an operation at the root project path, meaning a site-wide
	 * role permission. The operation is resolved without an object ID.
	 */
	public boolean hasSitewideRolePermission(String sessionId,
			String operationString) throws InvalidSessionFault, SystemFault,
			IllegalArgumentFault {
		checkAndSaveSessionId(sessionId);
		try
		{
			Operation operation = getOperation(operationString, null, getSessionKey());

			return getSfMain().hasGeneralPermission(getSessionKey(), ProjectPath.ROOT_PROJECT_PATH, operation);
		}
		catch (IllegalArgumentException e)
	    {
	        throw new IllegalArgumentFault(e);
	    }
	    catch (SfSystemException e)
	    {
	        smLogger.error("Unexpected System Exception", e);
	        throw new SystemFault(e);
	    }
	}
	
    /**
     * Sets or clears a project's parent. Superusers may always try, while others need ADMIN on the
     * project and, when a parent is given, on the parent too.
     */
    public void setParentProject(String sessionId, String projectId, String parentProjectId) throws InvalidSessionFault,
    NoSuchObjectFault, IllegalArgumentFault, PermissionDeniedFault, ChangeParentNotAllowedFault, 
    ParentRoleUsedInChildProjectsFault, SystemFault
    {
        checkAndSaveSessionId(sessionId);

        // Must be site admin or project admin for both parent and subproject
        if (!isSuperUser())
        {
            try
            {
                requireProjectAdminPermission(projectId);
                // A null or blank parentProjectId skips the parent check. The same value is still
                // passed to addProjectParent.
                if (parentProjectId != null && !"".equals(parentProjectId.trim()))
                {
                    requireProjectAdminPermission(parentProjectId);
                }
            }
            catch (PermissionDeniedFault e)
            {
                throw new PermissionDeniedFault("You must be a site admin or project admin for both parent and subproject " +
                        "to perform this operation");
            }
        }

        try
        {
            // The server validates the relationship itself. Self-parenting, choosing a child as
            // parent, unknown IDs and forbidden changes each map to their own fault below.
            getSfMain().addProjectParent(getSessionKey(), projectId, parentProjectId);
        }
        catch (SelfParentException e)
        {
            smLogger.warn("Illegal Argument: A project cannot be its own parent.", e);
            throw new IllegalArgumentFault(e);
        }
        catch (InvalidParentProjectException e)
        {
            smLogger.warn("Illegal Argument: A child project cannot be set as a parent project.", e);
            throw new IllegalArgumentFault(e);
        }
        catch (ParentProjectPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (InvalidProjectIdException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidParentProjectIdException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (ChangeParentNotAllowedException e)
        {
        	throw new ChangeParentNotAllowedFault(e);
        }
        catch(ParentRoleUsedInChildProjectsException e)
        {
        	throw new ParentRoleUsedInChildProjectsFault(e);
        }
    }
    
    /**
     * Returns hierarchy paths for several projects as named values. Every ID must be a normal
     * project the caller can view.
     */
    public SoapNamedValues getProjectHierarchyPaths(String sessionId, String[] projectIds)
            throws InvalidSessionFault, SystemFault, PermissionDeniedFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            // All IDs are checked before the server call, so one failing ID prevents the whole
            // lookup.
            for (String projectId : projectIds)
            {
                try
                {
                    assertNormalProject(projectId);
                    checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_VIEW.VIEW);
                }
                catch (NoSuchObjectFault e)
                {
                    // A project-group ID surfaces from assertNormalProject as NoSuchObjectFault.
                    // It is logged and reported as SystemFault, since this method does not declare
                    // NoSuchObjectFault.
                    smLogger.error("Cannot retrieve Hierarchy path of a Project Group: " + projectId, e);
                    throw new SystemFault(e);
                }
            }
            // The array is passed as a fixed-size List view backed by it, not a copy.
            NamedValues projectsHierarchy = getSfMain().getProjectsHierarchy(getSessionKey(), Arrays.asList(projectIds));
            return (SoapNamedValues) NamedValuesMarshaler.getInstance().rmiToSoap(projectsHierarchy);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (RuntimeException e)
        {
            smLogger.error("Unexpected Runtime Exception", e);
            throw e;
        }
    }
    
    

    /**
     * Returns the server's current time in epoch milliseconds. A valid session is still required.
     */
    public long getCurrentTime(String sessionId) throws InvalidSessionFault {
        checkAndSaveSessionId(sessionId);
        return System.currentTimeMillis();
    }

    /**
     * Reports whether the caller has opted to receive copies of their own monitored changes. An
     * unset preference counts as false.
     */
    public boolean canReceiveOwnUpdates(String sessionId) throws InvalidSessionFault, SystemFault {
    	boolean canReceive = false;
    	checkAndSaveSessionId(sessionId);
    	String username = getSession().getUserData().getUsername();
    	String monitoringCcSelfPreference = null;
        try {
			// Reads the "monitoringCcSelf" preference of the monitoring-subscription type for the
			// caller's own username, which is taken from the session's stored user data.
			monitoringCcSelfPreference = (String) getSfMain().getPreferenceValue(getSessionKey(), MonitoringSubscriptionType.getType(), username, null, "monitoringCcSelf", true);
		} catch (InvalidUsernameException e) {
		    smLogger.error("Invalid Username", e);
			throw new SystemFault(e);
		}
        if (monitoringCcSelfPreference != null ) {
        	// Boolean.parseBoolean is true only for "true" ignoring case. For example, "TRUE"
        	// gives true and "yes" gives false.
        	canReceive = Boolean.parseBoolean(monitoringCcSelfPreference);
        } 
        return canReceive;
    }

    /**
     * Builds a human-readable list of the configured password rules, one per line, for use in
     * password faults.
     */
    private String getPasswordRequirements() throws InvalidSessionFault {
        ConfigurationDO configDO = getSfMain().getConfiguration(getSessionKey());
        String rules = "";
        if (configDO.getPasswordRequiresMixedCase())
        {
            rules += "- Password must be of mixed case.\n";
        }
        if (configDO.getPasswordRequiresNonAlphaNum())
        {
            rules += "- Password must have at least one non-alphanumeric character.\n";
        }
        if (configDO.getPasswordRequiresNumber())
        {
            rules += "- Passwords must have at least one number.\n";
        }
        // A minimum of zero adds no length line. For example, mixed case plus a minimum of 8
        // yields two lines.
        if (configDO.getMinimumPasswordLength() > 0)
        {
            rules += "- Passwords must be at least " +
                configDO.getMinimumPasswordLength() +
                " characters long.\n";
        }
        // The dictionary and history rules are added only when password security is required. The
        // history line has no trailing newline.
        if (configDO.getRequirePasswordSecurity()) {
            if (!configDO.getAllowPasswordDictionaryWord()) {
                rules += "- Password cannot be a dictionary word.\n";
            }
            if (configDO.getPasswordHistoryAge()>0) {
                rules += "- Password can not be the same as previous "
                    + configDO.getPasswordHistoryAge() + " password(s).";
            }
        }
        // With no rules configured the result is an empty string.
        return rules;
    }
    
    /**
     * Creates a project group. It needs the site-wide project-group CREATE permission and returns
     * the group in its SOAP form.
     */
    public ProjectGroupSoapDO createProjectGroup(String sessionId,
            String title, String description) throws InvalidSessionFault,
            PermissionDeniedFault, SystemFault, ObjectAlreadyExistsFault,
            IllegalArgumentFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            if (!hasSiteWidePermission(ProjectGroupType.CATEGORY_CREATE.CREATE)) {
                throw new PermissionDeniedFault("You must be a site administrator " +
                "(or) " + "you must have Project Group Create permissions" + " " + 
                "to create a project group.");
            }
            ProjectDO projectDO = getSfMain().createProjectGroup(getSessionKey(), title, description);
            return (ProjectGroupSoapDO) ProjectGroupSoapDOMarshaler.getInstance().rmiToSoap(projectDO);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (ObjectAlreadyExistsException e)
        {
            throw new ObjectAlreadyExistsFault(e);
        }
        catch (BadParameterException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (InvalidNameException e)
        {
            throw new IllegalArgumentFault(e);
        }
    }

    /**
     * Adds normal projects to a project group. All project checks finish before the group
     * permission check and the single server call.
     */
    public void addProjectsToProjectGroup(String sessionId, String projectGroupId, String[] projectIds) throws InvalidSessionFault, PermissionDeniedFault,
            SystemFault, NoSuchObjectFault,
            IllegalArgumentFault
    {
        checkAndSaveSessionId(sessionId);
        assertProjectGroup(projectGroupId);
        
        for (int i=0; i<projectIds.length; i++) {
            // Each ID's path must start with the projects branch path, which keeps project groups
            // and other branches out. A failing ID is named in the argument fault.
            if (!getProjectPath(projectIds[i]).getProjectPathString().startsWith(ProjectPath.PROJECTS_BRANCH.getPathString())) {
                throw new IllegalArgumentFault("projectIds", projectIds[i]);
            }
            // The caller also needs ADMIN on every project being added, not just on the group.
            checkPermission(getProjectPath(projectIds[i]), ProjectType.CATEGORY_ADMIN.ADMIN);    
        }       
       
        
        checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        try
        {
            getSfMain().addProjectToProjectGroup(getSessionKey(), projectIds, projectGroupId);
        }
        catch (InvalidProjectIdException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidProjectGroupMemberException e)
        {
            throw new IllegalArgumentFault(e);
        }
    }

    /**
     * Lists all project groups with no filter. It needs the site-wide project-group LIST
     * permission.
     */
    public ProjectGroupSoapList listProjectGroups(String sessionId) throws InvalidSessionFault, SystemFault, PermissionDeniedFault {
        try
        {
            checkAndSaveSessionId(sessionId);
            if (!hasSiteWidePermission(ProjectGroupType.CATEGORY_VIEW.LIST))
            {
                throw new PermissionDeniedFault("Only Super-users or users with projectgroup view-list permission" +
                		" can list project groups");
            }
            DetailedProjectList projectGroupList = getSfMain().listProjectGroups(getSessionKey(), null);
            return (ProjectGroupSoapList) ProjectGroupSoapListMarshaler.getInstance().rmiToSoap(projectGroupList);
        }
        catch (SearchQuerySyntaxException e)
        {
            smLogger.error("listProjectGroups: "+e.toString());
            throw new SystemFault(e);
        }
        catch (RuntimeException e)
        {
            smLogger.error("Unexpected Runtime Exception", e);
            throw e;
        }
    }

    /**
     * Returns an active project group's data. The caller needs the project-group VIEW general
     * permission.
     */
    public ProjectGroupSoapDO getProjectGroupData(String sessionId, String projectGroupId) throws NoSuchObjectFault, InvalidSessionFault,
            PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            assertProjectGroup(projectGroupId);
            checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_VIEW.VIEW);
            
            ProjectDO projectData = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectGroupId));
            if (!ProjectStatus.ACTIVE.getValue().equals(projectData.getStatus()))
            {
                smLogger.error("Project Group status is not active");
                throw new NoSuchObjectFault(projectGroupId);
            }         
            return (ProjectGroupSoapDO) ProjectGroupSoapDOMarshaler.getInstance().rmiToSoap(projectData);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectGroupId);
        }
    }

    /**
     * Updates a project group's title and description. Other fields in the SOAP object are ignored
     * because only these two are copied onto the freshly read record.
     */
    public void setProjectGroupData(String sessionId, ProjectGroupSoapDO projectGroupData) throws InvalidSessionFault, PermissionDeniedFault,
            SystemFault, NoSuchObjectFault, VersionMismatchFault
    {
        checkAndSaveSessionId(sessionId);
        checkGeneralPermission(getProjectPath(projectGroupData.getId()), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        try
        {
            ProjectDO projectData = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectGroupData.getId()));
            projectData.setTitle(projectGroupData.getTitle());
            projectData.setDescription(projectGroupData.getDescription());
            getSfMain().setProjectData(getSessionKey(), projectData);
        }
        catch (VersionMismatchException e)
        {
            throw new VersionMismatchFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Makes each named user an admin of a project group. All names are resolved first, so an
     * unknown name fails before any grant.
     */
    public void addProjectGroupAdmins(String sessionId, String projectGroupId, String[] usernames) throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);
        ProjectPath projectGroupPath = getProjectPath(projectGroupId);
        // The group test is done inline here rather than through assertProjectGroup, with its own
        // message.
        if (!projectGroupPath.isProjectGroup())
        {
            throw new NoSuchObjectFault("The given project group id is in fact not a Project Group's id.");
        }
        checkGeneralPermission(projectGroupPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN); 
        SfMain sfMain = getSfMain();
        try {
            List newAdminsUserData = null;
            // A null or empty username array is refused with a SystemFault.
            if (usernames == null || usernames.length<=0) {
                throw new SystemFault("No usernames provided");             
            } else {
                newAdminsUserData = new ArrayList(usernames.length);
                for (int i=0; i<usernames.length; i++) {
                    UserDO userData = null;
                    userData = sfMain.getUserData(getSessionKey(), usernames[i]);
                    newAdminsUserData.add(userData);
                }               
            }                
            Iterator itUserData = newAdminsUserData.iterator();
            while (itUserData.hasNext()) {
                UserDO userData = (UserDO)itUserData.next();
                // Users who are already admins, or objects the server reports as missing, are
                // skipped silently so the remaining grants still run.
                try {
                    sfMain.makeProjectGroupAdmin(getSessionKey(), userData.getUsername(), projectGroupPath);
                } catch (ObjectAlreadyExistsException oae) {
                    
                } catch (NoSuchObjectException noe) {
                }
            }
        }
        catch (InvalidUsernameException iue)
        {
            throw new NoSuchObjectFault(iue); 
        }
 
    }

    /**
     * Removes the named users as admins of a project group, resolving every name before any
     * removal.
     */
    public void removeProjectGroupAdmins(String sessionId, String projectGroupId, String[] usernames) throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);        
        assertProjectGroup(projectGroupId);
        checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        SfMain sfMain = getSfMain();        
        try {
            ProjectDO projectGroupData = null;
            // The group record is read to obtain its stored path for the removal calls.
            projectGroupData = sfMain.getProjectData(getSessionKey(), new ProjectKey(projectGroupId));           
            List newAdminsUserData = null;
            if (usernames == null || usernames.length<=0) {
                throw new SystemFault("usernames should contain atleast one username");             
            } else {
                newAdminsUserData = new ArrayList(usernames.length);
                for (int i=0; i<usernames.length; i++) {
                    UserDO userData = null;
                    userData = sfMain.getUserData(getSessionKey(), usernames[i]);
                    newAdminsUserData.add(userData);
                }                               
            }              
            Iterator itUserData = newAdminsUserData.iterator();
            while (itUserData.hasNext()) {
                UserDO userData = (UserDO)itUserData.next();  
                // Unlike the add path, failures here are not skipped. A missing object stops the
                // loop and becomes NoSuchObjectFault, after any earlier removals have already run.
                sfMain.removeProjectGroupAdmin(getSessionKey(), userData.getUsername(), projectGroupData.getPath());
            }        
        }
        catch (NoSuchObjectException noe)
        {
            throw new NoSuchObjectFault(noe); 
        }
        catch (InvalidUsernameException iue)
        {
            throw new NoSuchObjectFault(iue); 
        }            
    }

    /**
     * Lists the projects belonging to a project group with no filter. The caller needs the
     * project-group VIEW general permission.
     */
    public ProjectSoapList getMemberProjectsForProjectGroup(String sessionId, String projectGroupId) throws InvalidSessionFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            assertProjectGroup(projectGroupId);
            checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_VIEW.VIEW);
            ProjectList projectList = getSfMain().getMemberProjectsForProjectGroup(getSessionKey(), new ProjectKey(projectGroupId), null);
            return (ProjectSoapList) ProjectSoapListMarshaler.getInstance().rmiToSoap(projectList);
        }
        catch (SearchQuerySyntaxException e)
        {
            throw new SystemFault(e);
        }
        catch (InvalidProjectIdException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Removes several projects from a project group in one server call. The caller needs the
     * project-group ADMIN general permission.
     */
    public void removeProjectsFromProjectGroup(String sessionId, String[] projectMemberIds, String projectGroupId) throws InvalidSessionFault,
            PermissionDeniedFault, SystemFault,
            NoSuchObjectFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            assertProjectGroup(projectGroupId);
            checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            getSfMain().removeProjectsFromProjectGroup(getSessionKey(), projectMemberIds, projectGroupId);
        }
        catch (InvalidProjectIdException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Removes a user from a project group. It needs the group ADMIN general permission, and
     * removing the only admin is refused by the server.
     */
    public void removeProjectGroupMember(String sessionId, String projectGroupId, String userName) throws InvalidSessionFault,
            PermissionDeniedFault,
            NoSuchObjectFault,
            RemoveOnlyProjectAdminFault,
            SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            assertProjectGroup(projectGroupId);
            checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            getSfMain().removeProjectMember(getSessionKey(), new ProjectKey(projectGroupId), userName);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (RemoveOnlyProjectAdminException e)
        {
            throw new RemoveOnlyProjectAdminFault(e);
        }
    }

    /**
     * Returns a project group's members. It needs the project-group ADMIN general permission
     * rather than VIEW.
     */
    public ProjectGroupMemberSoapList getProjectGroupMemberList(String sessionId, String projectGroupId) throws InvalidSessionFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            assertProjectGroup(projectGroupId);
            checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            ProjectMemberList memberList = getSfMain().getProjectMembers(getSessionKey(), new ProjectKey(projectGroupId), false);
            return (ProjectGroupMemberSoapList) ProjectGroupMemberSoapListMarshaler.getInstance().rmiToSoap(memberList);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectGroupId);
        }
    }

    /**
     * Lists the project groups a normal project belongs to. The ADMIN check on the project runs
     * before the group test.
     */
    public ProjectGroupSoapList getProjectGroupsForProject(String sessionId, String projectId) throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN); 
            assertNormalProject(projectId);
            DetailedProjectList projectGroupList = getSfMain().getProjectGroupsForProject(getSessionKey(), projectId);
            return (ProjectGroupSoapList) ProjectGroupSoapListMarshaler.getInstance().rmiToSoap(projectGroupList);
        }
        catch (InvalidProjectIdException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (RuntimeException e)
        {
            smLogger.error("Unexpected Runtime Exception", e);
            throw e;
        }
    }

    /**
     * Deletes a project group. It needs the project-group DELETE general permission, and the force
     * flag lets the server delete even when member projects exist.
     */
    public void deleteProjectGroup(String sessionId, String projectGroupId, boolean forceDeleteEvenIfMemberProjectFound) throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault, 
            ChildProjectsFoundFault
    {
        try
        {
            checkAndSaveSessionId(sessionId);
            checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_DELETE.DELETE);
            getSfMain().deleteProjectGroup(getSessionKey(), new ProjectKey(projectGroupId), forceDeleteEvenIfMemberProjectFound);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (ParentRoleUsedInChildProjectsException e)
        {
        	throw new SystemFault(e);
        }
        catch (ChildProjectsFoundException e)
        {
            throw new ChildProjectsFoundFault(e);
        }
    }

	/**
	 * Lists users who may perform an operation on an object. flag selects which superusers and
	 * group members are counted, and user details are masked on return.
	 */
	public UserSoapList listUsersWithPermissionOnObject(String sessionId,
			String operationString, String objectId, int flag)
			throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault,
                PermissionDeniedFault {
		checkAndSaveSessionId(sessionId);
		// The caller needs VIEW on the project that contains the object, derived from the object's
		// path.
		checkPermission(
			getProjectPath(getObjectPath(objectId)),
			ProjectType.CATEGORY_VIEW.VIEW);

		try {
			Operation operation = getOperation(operationString, objectId, getSessionKey());
			ObjectKey objectKey = getObjectKey(objectId);
            if (!objectKey.getObjectType().equals(operation.getObjectType()))
            {
                throw new IllegalArgumentFault("Operation object type does not match type of objectId");
            }
			SfMain sfmain = (SfMain) ClientSideApiStubFactory
					.getClientSideApiStub(SfMain.class);

			boolean includeMemberSuperusers = false;
		    boolean includeAllSuperusers = false;
		    boolean includeAssignedGroupmembers = false;
		    boolean includeAllGroupmembers = false;
		    
		    // With 0, all group members are counted. 1 also counts all superusers, 2 also counts
		    // superusers who are members, and 3 counts only assigned group members. Any other
		    // value leaves these four flags false.
		    switch (flag)
		    {
		    case 0:
		        includeAllGroupmembers = true;
		        break;
		    case 1:
		        includeAllSuperusers = true;
		        includeAllGroupmembers = true;
		        break;
		    case 2:
		        includeMemberSuperusers = true;
		        includeAllGroupmembers = true;
		        break;
		    case 3:
		        // Assigned group members exist only for the Tracker and TaskMgr applications, so
		        // flag 3 is refused for operations of any other application.
		        if (!operation.getObjectType().getApplicationName().equals(TrackerApplication.getName()) &&
                        !operation.getObjectType().getApplicationName().equals(TaskMgrApplication.getName())) {
		            throw new IllegalArgumentFault("WITH_ASSIGNED_GROUP_MEMBERS is for Tracker and TaskMgr only.");
		        }
		        includeAssignedGroupmembers = true;
		        break;
		    default:
		        break;
		    }

		    // The two literal true arguments are passed for every flag value.
		    UserList userList =
                sfmain.listUsersWithPermissionOnObject(getSessionKey(), getObjectKey(objectId), operation,
                        includeMemberSuperusers, includeAllSuperusers, true,
                        includeAssignedGroupmembers, includeAllGroupmembers, true);
			
			UserSoapList soapList = (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(userList);
	        setPartialOrFullUserData(soapList);
	        return soapList;
		} 
		catch (NoSuchObjectTypeException e) {
			throw new IllegalArgumentFault(e);
		} catch (NoSuchOperationException e) {
			throw new IllegalArgumentFault(e);
		} catch (NoSuchApplicationException e) {
			throw new IllegalArgumentFault(e);
		} catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		} 
	}

	/**
	 * Exchanges a one-time token for a new SOAP session bound to the user session the token refers
	 * to. The token itself is not removed here.
	 */
	public String getSessionId(String oneTimeToken) throws LoginFault, SystemFault 
         {
         try {
             SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
             WebServiceSessionManager sessionManager = WebServiceSessionManager.getInstance();
             WebServiceSession session = new WebServiceSession();
 
             // The token lookup runs with the system user key because the caller has no session
             // yet.
             UserSessionKey webServiceSessionKey = sfmain.getSessionByOneTimeToken(SystemUserSessionKey.KEY, oneTimeToken);
             session.setSessionKey(webServiceSessionKey); 
 
             // The user record is read through the new session's key before the session is
             // registered, so the session is complete when it becomes reachable.
             UserDO userData = sfmain.getCurrentUserData(session.getSessionKey());
             session.setUserData(userData); 
             sessionManager.addSession(session); 
              return session.getSessionId();
		}
        catch (InvalidTokenException e)
        {
        	// An invalid token is logged at info level and reported as SystemFault, not
        	// LoginFault.
        	smLogger.info("login(): " + e.toString());
        	throw new SystemFault(e);
        }
        catch (InvalidSessionFault e)
        {
            throw new LoginFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (RuntimeException e)
        {
            smLogger.error("Unexpected Runtime Exception", e);
            throw e;
        }

	}

    /**
     * Returns the web session ID tied to a one-time token's user session, or null when the token
     * is null.
     */
    public String getJSessionId(String oneTimeToken) throws SystemFault {
        try {
            if (oneTimeToken != null) {
                SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
                UserSessionKey userSessionKey = sfmain.getSessionByOneTimeToken(SystemUserSessionKey.KEY, oneTimeToken);
                return sfmain.getJSessionId(userSessionKey, userSessionKey.getGuid());
            }
        }
        catch (InvalidTokenException e)
        {
            smLogger.info("login(): " + e.toString());
            throw new SystemFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (RuntimeException e)
        {
            smLogger.error("Unexpected Runtime Exception", e);
            throw e;
        }

        return null;
    }

    /**
     * Returns the web session ID and a new SOAP session ID for one token, joined by '&', as in
     * "web&soap", and then removes the token.
     */
    public String getWebAndSoapSessionId(String oneTimeToken) throws SystemFault, LoginFault {
            String sessionIds = getJSessionId(oneTimeToken) + '&' + getSessionId(oneTimeToken);

            UserSessionKey userSessionKey = null;
            try {
            	// The token is looked up again to obtain the user session key that
            	// removeOneTimeToken needs. This happens before removal, since both lookups above
            	// and this one require the token.
            	userSessionKey = getSfMain().getSessionByOneTimeToken(SystemUserSessionKey.KEY, oneTimeToken);
            } catch (InvalidTokenException ite ){
            	throw new LoginFault(ite);
            }
    		getSfMain().removeOneTimeToken(SystemUserSessionKey.KEY, oneTimeToken, userSessionKey);

            return sessionIds;
    }

    /**
     * Returns the server's broadcast message for the caller, read under the key
     * "BROADCAST_MESSAGE".
     */
    public String getBroadCastMessage(String sessionId) throws InvalidSessionFault{
        checkAndSaveSessionId(sessionId);
        return getSfMain().getBroadcastMessage(getSessionKey(), "BROADCAST_MESSAGE");
    }

    /**
     * Maps a SOAP session ID to its web session ID through the manager's static lookup. No
     * checkAndSaveSessionId is made.
     */
    public String getJSessionBySoapId(String soapId) throws InvalidSessionFault {
        SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        UserSessionKey key = WebServiceSessionManager.getSessionKey(soapId);
        return sfmain.getJSessionId(key, key.getGuid());
    }

    /**
     * Returns the GUID of the user session key behind a SOAP session ID.
     */
    public String getUserSessionBySoapId(String soapId) throws InvalidSessionFault {
        UserSessionKey key = WebServiceSessionManager.getSessionKey(soapId);
        return key.getGuid();
    }
    
    /**
     * Checks the caller's permission for an operation at the root project path, so it answers for
     * site-wide grants.
     */
    private boolean hasGeneralPermission(Operation operation)
    throws
        InvalidSessionFault,
        NoSuchObjectFault,
        IllegalArgumentFault,
        SystemFault
{
    try
    {
        ProjectPath path = ProjectPath.ROOT_PROJECT_PATH;
        SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        return sfMain.hasGeneralPermission(getSessionKey(), path, operation);
    }
    catch (IllegalArgumentException e)
    {
        smLogger.warn("Illegal Argument", e);
        throw new IllegalArgumentFault(e);
    }
}

    /**
     * Blanks organization, all emails and the superuser flag on the SOAP copy when
     * canGiveFullUserDetails says the caller may not see full details. The RMI record is left
     * untouched.
     */
    private void setPartialOrFullUserData(UserDO userData, UserSoapDO userSoapDO)
            throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
    {
        boolean canDisplayFullUserDetails = canGiveFullUserDetails(userData);
        if (!canDisplayFullUserDetails)
        {
            userSoapDO.setOrganization(null);
            userSoapDO.setEmail(null);
            userSoapDO.setSuperUser(false);
            userSoapDO.setAlternateEmail1(null);
            userSoapDO.setAlternateEmail2(null);
            userSoapDO.setAlternateEmail3(null);
        }
    }

    /**
     * Full details are allowed when configuration does not require permission for them. When it
     * does, the caller must be viewing their own record or hold site-wide user VIEW.
     */
    private boolean canGiveFullUserDetails(UserDO viewedUserDO)
            throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
    {
        ConfigurationDO configDO = getSfMain().getConfiguration(getSessionKey());
        boolean needPermissionToViewFullUserDetails = configDO.getNeedPermissionToViewFullUserDetails();
        boolean canView = false;

        if (needPermissionToViewFullUserDetails)
        {
            UserDO currentUserDO = getSfMain().getCurrentUserData(getSessionKey());
            // Self is detected by comparing record keys, not usernames.
            boolean isViewingSelf = viewedUserDO.key().equals(currentUserDO.key());
            canView = isViewingSelf || hasSiteWidePermission(UserType.CATEGORY_VIEW.VIEW);
        }

        // For example, with the requirement on and a caller viewing someone else without VIEW,
        // canView stays false and the method returns false.
        return !needPermissionToViewFullUserDetails || canView;
    }
}
