package com.galroto.ce.soap60.integratedapps.util;

import com.galroto.ce.soap60.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap60.webservices.cemain.IGalroToSoap;
import com.galroto.ce.soap60.webservices.cemain.ProjectSoapDO;
import com.galroto.ce.soap60.webservices.cemain.UserSoapDO;
import com.galroto.ce.soap60.webservices.integrationdata.IIntegrationDataAppSoap;
import com.galroto.ce.soap60.webservices.pluggable.IPluggableAppSoap;
import com.galroto.ce.soap60.webservices.rbac.IRbacAppSoap;
import com.galroto.ce.soap60.webservices.scm.IScmAppSoap;

import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.AxisFault;

/**
 * Class to assist in accessing CTF SOAP services from an
 * Integrated Application.
 * <p/>
 * Example usage:
 * <p/>
 * <pre>
 * IntegratedAppSupport intApp = new IntegratedAppSupport(<CTF Base URL>, <IA Base URL>, <IA Application name>);
 * ...
 * intApp.processRequest(request, response);
 * </pre>
 */
public class IntegratedAppSupport {
    /** Prefix of the project path */
    private static final String PROJECTS = "projects.";
    /**
     * Names the request attribute that marks an admin page. The caller sets it before
     * processRequest, and its value must be a Boolean.
     */
    private static final String IS_ADMIN_PAGE = "isAdminPage";
    private static final String UNDERSCORE = "_";

    private String mWebSessionId;
    private String mSoapSessionId;
    private String mCtfBaseUrl;
    private String mIABaseUrl;
    private String mProjectPath;
    private IGalroToSoap mGalrotoAppSoap;
    private IPluggableAppSoap mPluggableAppSoap;
    private IScmAppSoap mScmAppSoap;
    private IRbacAppSoap mRbacAppSoap;
    private IIntegrationDataAppSoap mIntegrationDataAppSoap;
    private String mIntegratedAppId;
    private String mIntegratedAppPrefix;
    private String mIaObjectId;
    private String mOneTimeToken;
    private String mExtSysId;
    private String mRepoPath;
    private boolean mIsAdminPage = false;
    /**
     * Holds the logged-in flag as text. Null means unknown, and "true" marks a cookie that
     * processRequest validates against the server.
     */
    private String mIsLoggedIn = null;
    private String mIntegratedAppName;
    private HttpServletRequest mRequestObject;
    private String mProjectId;
    private Map mCachedPermissionMap;
    private Map mCachedRoleMap;
    private UserSoapDO mUserSoapDO;
    private static final String VIEW = "View";
    private static final String EDIT = "Edit";

    public String isLoggedIn() {
        return mIsLoggedIn;
    }

    public void setIsLoggedIn(final String mIsLoggedIn) {
        this.mIsLoggedIn = mIsLoggedIn;
    }


    public List getCachedPermissions(final String projId) {
        List permissionList = null;
        // Returns null both when nothing is cached for the project and when a null list was stored
        // for it.
        if ((mCachedPermissionMap != null) && mCachedPermissionMap.containsKey(projId)) {
            permissionList = (List) mCachedPermissionMap.get(projId);
        }
        return permissionList;
    }

    public void putCachedPermissions(final String projId, final List permissions) {
        // The map is created on the first put, so the get methods must allow for it being null.
        if (mCachedPermissionMap == null) {
            mCachedPermissionMap = new HashMap();
        }
        mCachedPermissionMap.put(projId, permissions);
    }


    public List getCachedRoles(final String projId) {
        List roleList = null;
        if ((mCachedRoleMap != null) && mCachedRoleMap.containsKey(projId)) {
            roleList = (List) mCachedRoleMap.get(projId);
        }
        return roleList;
    }

    public void putCachedRoles(final String projId, final List roles) {
        if (mCachedRoleMap == null) {
            mCachedRoleMap = new HashMap();
        }
        mCachedRoleMap.put(projId, roles);
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(final String mProjectId) {
        this.mProjectId = mProjectId;
    }

    public HttpServletRequest getRequestObject() {
        return mRequestObject;
    }

    public void setRequestObject(final HttpServletRequest requestObject) {
        this.mRequestObject = requestObject;
    }

    /**
     * Creates a new instance of IntegratedAppSupport
     *
     * @param ctfBaseUrl    String
     * @param iaBaseUrl     String
     * @param iaName        String
     */
    public IntegratedAppSupport(final String ctfBaseUrl, final String iaBaseUrl, final String iaName) {
        // initialize base URLs
        setCtfBaseUrl(ctfBaseUrl);
        setIntegratedAppBaseUrl(iaBaseUrl);

        // initialize name
        setIntegratedAppName(iaName);

        // Built after the base URL is set because getSoapUrl reads it. These two stubs are created
        // eagerly since processRequest always uses them; the other stubs are created on first use.
        // Changing the CTF base URL later does not rebuild stubs already created.
        mPluggableAppSoap = (IPluggableAppSoap) ClientSoapStubFactory
                    .getSoapStub(IPluggableAppSoap.class, getSoapUrl());
        mGalrotoAppSoap = (IGalroToSoap) ClientSoapStubFactory.
                    getSoapStub(IGalroToSoap.class, getSoapUrl());
    }

    /**
     * Gets the integrated app name
     *
     * @return String
     */
    public String getIntegratedAppName() {
        return mIntegratedAppName;
    }

    /**
     * Sets the integrated app name
     *
     * @param integratedAppName String
     */
    public void setIntegratedAppName(final String integratedAppName) {
        mIntegratedAppName = integratedAppName;
    }

    /**
     * Gets the integrated app id
     *
     * @return String
     */
    public String getIntegratedAppId() {
        return mIntegratedAppId;
    }

    /**
     * Sets the integrated app id
     *
     * @param integratedAppId String
     */
    public void setIntegratedAppId(final String integratedAppId) {
        this.mIntegratedAppId = integratedAppId;
    }

    /**
     * Gets the project path
     *
     * @return String
     */
    public String getProjectPath() {
        return mProjectPath;
    }

    /**
     * Sets the project path, if the project path doesnt contain "projects." then it
     * add to the beginning of it
     *
     * @param projectPath String
     */
    public void setProjectPath(String projectPath) {

        // The prefix is added unless "projects." appears anywhere in the path or the path is
        // exactly "projects". So "foo" becomes "projects.foo", while "projects.foo" and "projects"
        // stay as they are.
        if (!"projects".equals(projectPath) && (projectPath.indexOf(PROJECTS) == -1)) {
            projectPath = PROJECTS + projectPath;
        }

        this.mProjectPath = projectPath;
    }

    /**
     * Gets the CTF server base url
     *
     * @return String
     */
    public String getCtfBaseUrl() {
        return mCtfBaseUrl;
    }

    /**
     * Sets the CTF server base url
     *
     * @param ctfBaseUrl String
     */
    public void setCtfBaseUrl(final String ctfBaseUrl) {
        this.mCtfBaseUrl = ctfBaseUrl;
    }

    /**
     * Gets the integrated app base url
     *
     * @return String
     */
    public String getIntegratedAppBaseUrl() {
        return mIABaseUrl;
    }

    /**
     * Sets the integrated app base url
     *
     * @param iaBaseUrl String
     */
    public void setIntegratedAppBaseUrl(final String iaBaseUrl) {
        this.mIABaseUrl = iaBaseUrl;
    }


    /**
     * Gets the CTF server WebSessionId
     *
     * @return String
     */
    public String getWebSessionId() {
        return mWebSessionId;
    }

    /**
     * Sets the CTF server WebSessionId
     *
     * @param webSessionId String
     */
    public void setWebSessionId(final String webSessionId) {
        this.mWebSessionId = webSessionId;
    }

    /**
     * Gets the CTF server SoapSessionId
     *
     * @return String
     */
    public String getSoapSessionId() {
        return mSoapSessionId;
    }

    /**
     * Sets the CTF server SoapSessionId
     *
     * @param soapSessionId String
     */
    public void setSoapSessionId(final String soapSessionId) {
        this.mSoapSessionId = soapSessionId;
    }

    /**
     * Gets the object id of object accessed via GoUrl
     *
     * @return String
     */
    public String getIntegratedAppObjectId() {
        return mIaObjectId;
    }

    /**
     * Sets the object id of object accessed via GoUrl
     *
     * @param iaObjectId String
     */
    public void setIntegratedAppObjectId(final String iaObjectId) {
        this.mIaObjectId = iaObjectId;
    }

    /**
     * Gets the Pluggable component SOAP stub
     *
     * @return IPluggableAppSoap
     */
    public IPluggableAppSoap getPluggableAppSoap() {
        return mPluggableAppSoap;
    }

    /**
     * Gets the GalroTo SOAP stub
     *
     * @return IGalroToSoap
     */
    public IGalroToSoap getGalroToSoap() {
        return mGalrotoAppSoap;
    }

    /**
     * Gets the Rbac SOAP stub
     *
     * @return IRbacAppSoap
     */
    public IRbacAppSoap getRbacAppSoap() {
        // Created on first call with the CTF base URL current at that time, then reused.
        if (null == mRbacAppSoap) {
            mRbacAppSoap = (IRbacAppSoap) ClientSoapStubFactory
                        .getSoapStub(IRbacAppSoap.class, getSoapUrl());
        }
        return mRbacAppSoap;
    }

    /**
     * Gets the SCM SOAP stub
     *
     * @return IScmAppSoap
     */
    public IScmAppSoap getScmAppSoap() {
        if (null == mScmAppSoap) {
            mScmAppSoap = (IScmAppSoap) ClientSoapStubFactory
                        .getSoapStub(IScmAppSoap.class, getSoapUrl());
        }
        return mScmAppSoap;
    }

    /**
     * Gets the Integration Data SOAP stub
     *
     * @return IIntegrationDataAppSoap
     */
    public IIntegrationDataAppSoap getIntegrationDataAppSoap() {
        if (null == mIntegrationDataAppSoap) {
            mIntegrationDataAppSoap = (IIntegrationDataAppSoap) ClientSoapStubFactory
                        .getSoapStub(IIntegrationDataAppSoap.class, getSoapUrl());
        }
        return mIntegrationDataAppSoap;
    }

    /**
     * Creates/updates an existing cookie based on the session and project passed in
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @throws RemoteException throws RemoteException
     */
    public void createCookie(final HttpServletRequest request, final HttpServletResponse response)
                throws RemoteException {
        // Builds the cookie from state set by processRequest. The SOAP session id must already be
        // set, because a missing project path is fetched from the server with it.
        IntegratedAppCookie.AuthParams authParams = new IntegratedAppCookie.AuthParams();
        authParams.setLoggedIn(isLoggedIn());
        authParams.setSoapSessionId(getSoapSessionId());
        authParams.setIntegratedAppid(getIntegratedAppId());

        if (getProjectId() != null) {
            authParams.setProjectId(getProjectId());
        }

        // Admin pages get a separate cookie that holds only the login flag, SOAP session id, link
        // id and project id.
        if (isAdminPage()) {
            IntegratedAppCookie.setAuthParams(getIntegratedAppId(), authParams, response, true);
        }
        else {
            authParams.setIntegratedAppURL(getIntegratedAppBaseUrl());
            authParams.setWebSessionId(getWebSessionId());
            if (getProjectPath() == null) {
                setProjectPath(getProjectPathByIntAppId(getIntegratedAppId()));
                authParams.setProjectPath(getProjectPath());
            }
            else {
                authParams.setProjectPath(getProjectPath());
            }

            IntegratedAppCookie.setAuthParams(getIntegratedAppId(), authParams, response, false);
        }
    }

    /**
     * Gets the jsessionid of a user account using their SOAP session id
     *
     * @param soapSessionId String
     * @return String
     * @throws RemoteException throws RemoteException
     */
    public String getWebSessionId(final String soapSessionId) throws RemoteException {
        return mGalrotoAppSoap.getJSessionBySoapId(soapSessionId);
    }

    /**
     * Retrieves the plugin URL based upon the plugin's integrated id
     *
     * @param linkId String
     * @return String
     * @throws RemoteException throws RemoteException
     */
    public String getPlugUrlByLinkId(final String linkId) throws RemoteException {
        return mPluggableAppSoap.getBaseUrlByLinkId(mSoapSessionId, linkId);
    }

    /**
     * Retrieves the Project Path based upon the Integrated App id
     *
     * @param integratedAppId String
     * @return String
     * @throws RemoteException throws RemoteException
     */
    public String getProjectPathByIntAppId(final String integratedAppId) throws RemoteException {
        return mPluggableAppSoap.getProjectPathByIntegratedAppId(mSoapSessionId, integratedAppId);
    }

    /**
     * Retrieves the plugin id based upon the Plugin base URL
     *
     * @param plugId String
     * @return String
     * @throws RemoteException throws RemoteException
     */
    public String getPlugIdByBaseUrl(final String plugId) throws RemoteException {
        return mPluggableAppSoap.getPlugIdByBaseUrl(mSoapSessionId, plugId);
    }


    /**
     * Processes the response sent from CTF server and sets the session id, project path, and create cookie
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @throws RemoteException throws RemoteException
     */
    public void processRequest(final HttpServletRequest request, final HttpServletResponse response)
                throws RemoteException {

        // Set when this method has already sent a login redirect, so the no-cookie branch below
        // does not send a second one on the same response.
        boolean redirectCTF = false;
        String integratedAppId = null;
        setRequestObject(request);

        // Read and process all request parameters
        Map parameterMap = request.getParameterMap();

        // There are two entry paths. One is a one-time login token handed over by CTF. Otherwise
        // the request is identified by link id, request path or admin cookie.
        if ((parameterMap != null) && parameterMap.containsKey("sfLoginToken")) {
            // The admin flag comes from a Boolean request attribute set before this call; if the
            // attribute is absent, the page is not an admin page.
            boolean isAdminPage =
                        request.getAttribute(IS_ADMIN_PAGE) != null ?
                                    ((Boolean) request.getAttribute(IS_ADMIN_PAGE)).booleanValue() : false;
            setAdminPage(isAdminPage);
            // For each parameter only the first value is used.
            String oneTimeLoginToken = ((String[]) parameterMap.get("sfLoginToken"))[0];

            if (parameterMap.containsKey("sfProj")) {
                setProjectPath(((String[]) parameterMap.get("sfProj"))[0]);
            }
            if (parameterMap.containsKey("sfId")) {
                setIntegratedAppId(((String[]) parameterMap.get("sfId"))[0]);
            }

            if (parameterMap.containsKey("id")) {
                setIntegratedAppObjectId(((String[]) parameterMap.get("id"))[0]);
            }
            if (parameterMap.containsKey("sfProjId")) {
                setProjectId(((String[]) parameterMap.get("sfProjId"))[0]);
            }
            try {
                String webAndSoapSessionId = null;
                if (parameterMap.containsKey("isLoggedIn")) {
                    setIsLoggedIn(((String[]) parameterMap.get("isLoggedIn"))[0]);
                }
                else {
                    setIsLoggedIn(null);
                }
                if (parameterMap.containsKey("jSessionId")) {
                    setWebSessionId(((String[]) parameterMap.get("jSessionId"))[0]);
                    // The one-time token is exchanged for a SOAP session. This must come before
                    // getLinkPlugId and createCookie, which both send the SOAP session id.
                    setSoapSessionId(mGalrotoAppSoap.getSessionId(oneTimeLoginToken));
                    // Admin pages and requests that already carried sfId skip the server lookup of
                    // the link id. The lookup trims the project path, so sfProj must have been
                    // supplied.
                    if (!isAdminPage() && (getIntegratedAppId() == null)) {
                        integratedAppId = mPluggableAppSoap.getLinkPlugId(getSoapSessionId(), getProjectPath()
                                    .trim(), getIntegratedAppBaseUrl());
                        setIntegratedAppId(integratedAppId);
                    }
                    createCookie(request, response);
                }
                else {
                    webAndSoapSessionId = mGalrotoAppSoap.getWebAndSoapSessionId(oneTimeLoginToken);
                    if (webAndSoapSessionId != null) {
                        // The server returns both ids in one string: the web id, then "&", then
                        // the SOAP id. For "abc&def" the web session id is "abc" and the SOAP
                        // session id is "def". Surrounding whitespace is trimmed before splitting.
                        String[] sessions = webAndSoapSessionId.trim().split("&");
                        setWebSessionId(sessions[0]);
                        setSoapSessionId(sessions[1]);
                        if (!isAdminPage() && (getIntegratedAppId() == null)) {
                            integratedAppId = mPluggableAppSoap.getLinkPlugId(getSoapSessionId(), getProjectPath()
                                        .trim(), getIntegratedAppBaseUrl());
                            setIntegratedAppId(integratedAppId);
                        }
                        createCookie(request, response);
                    }
                    else {
                        redirectToCTF(request, response);
                    }
                }

            }
            catch (RemoteException e) {
                AxisFault fault = (AxisFault) e;
                // Only SystemFault and LoginFault turn into a redirect to CTF, compared
                // case-insensitively on the local part of the fault code. Any other fault is
                // rethrown to the caller.
                if (fault.getFaultCode().getLocalPart().equalsIgnoreCase("SystemFault")) {
                    redirectToCTF(request, response);
                }
                else if (fault.getFaultCode().getLocalPart().equalsIgnoreCase("LoginFault")) {
                    redirectToCTF(request, response);
                }
                else {
                    throw (e);
                }
            }
        }
        else {
            IntegratedAppCookie.AuthParams authParams = null;
            integratedAppId = request.getParameter("linkid");

            // the integratedAppId may be passed in the linkid parameter
            if (integratedAppId != null) {
                setIntegratedAppId(integratedAppId);
                authParams = IntegratedAppCookie.getAuthParams(getIntegratedAppId(), request, false);
                // With no cookie for this link id, the logged-in flag becomes null, which later
                // selects the redirect form without dapCheckedPassed.
                setIsLoggedIn(authParams != null ? authParams.isLoggedIn() : null);
            }
            // otherwise extract the integratedAppId from the request path
            else {
                String path =
                            request.getPathInfo() != null ? request.getPathInfo() : request.getServletPath();
                if (path != null) {
                    // The greedy prefix makes the last "prpl" followed by four or more digits win.
                    // For "/a/prpl1111/b/prpl22345/x" the id is "prpl22345".
                    Pattern pattern = Pattern.compile(".*(prpl[0-9]{4,})");
                    Matcher matcher = pattern.matcher(path);
                    if (matcher.find()) {
                        String plugId = matcher.group(1);
                        setIntegratedAppId(plugId);
                        authParams = IntegratedAppCookie.getAuthParams(getIntegratedAppId(), request, false);
                        if (authParams != null) {
                            setIsLoggedIn(authParams.isLoggedIn());
                            // A cookie whose flag is present but not "true" is not validated
                            // below. Its session ids are taken as they are, and the project path
                            // is fetched from the server.
                            if ((authParams.isLoggedIn() != null) && !authParams.isLoggedIn().equals("true")) {
                                setSoapSessionId(authParams.getSoapSessionId());
                                setWebSessionId(authParams.getWebSessionId());
                                setProjectPath(getProjectPathByIntAppId(getIntegratedAppId()));

                            }
                        }
                        else {
                            setIsLoggedIn(null);
                        }
                    }
                    else {
                        // when in admin page we have a different cookie
                        authParams = IntegratedAppCookie.getAuthParams(getIntegratedAppId(), request, true);
                        // The admin cookie carries its own link id and project id, which replace
                        // the values here.
                        if (authParams != null) {
                            setIsLoggedIn(authParams.isLoggedIn());
                            setAdminPage(true);
                            setIntegratedAppId(authParams.getIntegratedAppid());
                            setProjectId(authParams.getProjectId());
                        }
                        else {
                            // Sends the user to the CTF login page; redirectCTF records this so
                            // the check below does not redirect again.
                            try {

                                // redirect to the CTF server for login
                                response.sendRedirect(response.encodeRedirectURL(mCtfBaseUrl + "sf/"));
                                redirectCTF = true;
                            }
                            catch (IOException e) {

                                throw new RemoteException("Error while redirecting to the CTF login page");
                            }
                        }
                    }
                }
            }

            // once obtained the linkId check for the cookie
            if (authParams != null) {
                // the user is logged in but the cookie needs refresh and to be validated
                if ((authParams.isLoggedIn() != null) && authParams.isLoggedIn().equals("true")) {
                    // Only cookies whose flag is exactly "true" are checked against the server.
                    validateCookie(authParams, request, response);
                }
            }
            else { // there is no cookie so redirect to the ctf server for authentication
                if (!redirectCTF) {
                    redirectToCTF(request, response);
                }
            }
        }

        // Runs on every branch, including those that already sent a redirect. It uses whatever
        // SOAP session id and link id the branches above left set.
        String prefix = mPluggableAppSoap.getProjectPrefix(getSoapSessionId(), getIntegratedAppId());
        setIntegratedAppPrefix(prefix);

    }


    /**
     * Validates that the cookie contains valid data and redirects to the CTF server if it is not
     *
     * @param authParams IntegratedAppCookie.AuthParams
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws RemoteException throws RemoteException
     */
    private void validateCookie(final IntegratedAppCookie.AuthParams authParams,
                                final HttpServletRequest request, final HttpServletResponse response)
                throws RemoteException {
        String webSessionId = null;
        try {
            // The cookie's SOAP session id is exchanged for the current web session id. If the
            // server rejects it, the user is sent to CTF before any of this object's ids are
            // changed.
            webSessionId = getWebSessionId(authParams.getSoapSessionId());
        }
        catch (RemoteException e) {
            redirectToCTF(request, response);
            return;
        }

        setSoapSessionId(authParams.getSoapSessionId());
        // Admin cookies hold no IA URL or project path, so for them only the session is checked.
        if (isAdminPage()) {

            setWebSessionId(webSessionId);
        }
        else {

            // The project path is filled from the server first so the comparison below has a value
            // to match.
            if (getProjectPath() == null) {
                setProjectPath(getProjectPathByIntAppId(getIntegratedAppId()));
            }

            String iaBaseUrl = getPlugUrlByLinkId(getIntegratedAppId());

            // The cookie is accepted only if three things hold: its web session equals the
            // server's current one, its stored IA URL starts with the base URL registered for this
            // link id, and its project path equals the resolved one. Otherwise the user goes back
            // to CTF.
            if (authParams.getWebSessionId().equals(webSessionId) &&
                authParams.getIntegratedAppURL().startsWith(iaBaseUrl) &&
                authParams.getProjectPath().equals(getProjectPath())) {
                setWebSessionId(authParams.getWebSessionId());
            }
            else {
                redirectToCTF(request, response);
            }
        }

    }

    /**
     * returns the SOAP url location
     *
     * @return String
     */
    private String getSoapUrl() {
        // The CTF base URL must end with "/"; a base of ".../" gives ".../ce-soap60/services".
        return (getCtfBaseUrl() + "ce-soap60/services");
    }

    /**
     * get the user id from the soap session id
     *
     * @return String
     * @throws RemoteException throws RemoteException
     */
    public String getUserId() throws RemoteException {
        // The user record is fetched once with the current SOAP session id and then reused by both
        // getUserId and isSuperUser. A null reply raises RemoteException.
        if (mUserSoapDO == null) {
            mUserSoapDO =  mGalrotoAppSoap.getCurrentUserData(mSoapSessionId);
            if (mUserSoapDO == null) {
                throw new RemoteException("Invalid session");
            }
        }
        return mUserSoapDO.getId();
    }

    /**
     * get the project id from path
     *
     * @param projectPath String
     * @return String
     * @throws RemoteException throws RemoteException
     */

    public String getProjectId(final String projectPath)
                throws RemoteException {
        // A missing project for the path is reported as RemoteException rather than returned as
        // null.
        ProjectSoapDO projSoapDO = mGalrotoAppSoap.getProjectByPath(mSoapSessionId, projectPath);
        if (projSoapDO == null) {
            throw new RemoteException("Invalid session/project information");
        }

        return projSoapDO.getId();
    }

    /**
     * Determines if the IA was accessed via a GoUrl
     *
     * @return boolean
     */
    public boolean isGoUrl() {
        // True exactly when an object id was set, which processRequest does from the "id"
        // parameter on the login-token path.
        return (getIntegratedAppObjectId() != null);
    }

    /**
     * Gets a boolean indicating whether the logged on user has super user access
     *
     * @return boolean
     * @throws RemoteException throws RemoteException
     */
    public boolean isSuperUser() throws RemoteException {
        // Shares the user record cached by getUserId; whichever method runs first fetches it.
        if (mUserSoapDO == null) {
            mUserSoapDO =  mGalrotoAppSoap.getCurrentUserData(mSoapSessionId);
            if (mUserSoapDO == null) {
                throw new RemoteException("Invalid session");
            }
        }
        return mUserSoapDO.getSuperUser();
    }


    /**
     * Process the SOAP request and sets the session ID
     *
     * @throws RemoteException throws RemoteException
     */
    public void processSoapRequest()
                throws RemoteException {
        // The one-time token must be set through setOneTimeToken before this call.
        setSoapSessionId(mGalrotoAppSoap.getSessionId(getOneTimeToken()));
    }

    /**
     * Gets the one-time token used to retrieve a soap session
     *
     * @return the oneTimeToken
     */
    public String getOneTimeToken() {
        return mOneTimeToken;
    }

    /**
     * Sets the one-time token used to retrieve a soap session
     *
     * @param oneTimeToken the oneTimeToken to set
     */
    public void setOneTimeToken(final String oneTimeToken) {
        this.mOneTimeToken = oneTimeToken;
    }

    /**
     * Gets the external system id
     *
     * @return the mExtSysId
     */
    public String getExtSysId() {
        return mExtSysId;
    }

    /**
     * Sets the external system id
     *
     * @param extSysId the mExtSysId to set
     */
    public void setExtSysId(final String extSysId) {
        this.mExtSysId = extSysId;
    }


    /**
     * Gets the repo path
     *
     * @return the repoPath
     */
    public String getRepoPath() {
        return mRepoPath;
    }

    /**
     * Sets the repo path
     *
     * @param repoPath the repoPath to set
     */
    public void setRepoPath(final String repoPath) {
        this.mRepoPath = repoPath;
    }

    /**
     * Determines if the IA was accessed via an admin page
     *
     * @return the mIsAdminPage
     */
    public boolean isAdminPage() {
        return mIsAdminPage;
    }

    /**
     * Sets the flag indicating the IA was accessed via an admin page
     *
     * @param isAdminPage the mIsAdminPage to set
     */
    public void setAdminPage(final boolean isAdminPage) {
        this.mIsAdminPage = isAdminPage;
    }


    /**
     * Redirects the user to the pluggable component page of the CTF server
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws RemoteException throws RemoteException
     */
    public void redirectToCTF(final HttpServletRequest request, final HttpServletResponse response)
                throws RemoteException {
        String integratedAppBaseUrl = this.getIntegratedAppBaseUrl();
        try {

            // A malformed IA base URL raises MalformedURLException, which is an IOException, so it
            // surfaces as the RemoteException below.
            URL url = new URL(integratedAppBaseUrl);
            String integratedAppPathInfo = url.getPath();

            String queryString = "";
            String redirectURL = "";

            // With neither a request URL nor a query string, the query falls back to one that asks
            // for the IA home page.
            if (request.getRequestURL() == null && request.getQueryString() == null) {
                queryString = "?toIAHome=true&dapCheckedPassed=false";
            }
            else {
                if (request.getQueryString() != null) {
                    queryString = "?" + request.getQueryString();
                }
            }

            // The two branches differ only in the dapCheckedPassed parameter, which is added only
            // when a logged-in flag is known.
            if (this.isLoggedIn() != null) {
                if (request.getRequestURL() == null) {
                    redirectURL = integratedAppBaseUrl + request.getAttribute("pathInfo");
                }
                else {
                    redirectURL = request.getRequestURL().toString();
                }
                // dapCheckedPassed=false is joined with "&" when a query already exists and with
                // "?" otherwise.
                redirectURL += queryString
                               + (queryString.length() > 0 ? "&" : "?") + "dapCheckedPassed=false";

                String pathInfo = "";
                // The base path must be found at an index above 0. A base URL with no path leaves
                // pathInfo empty, and the redirect then goes to the component page with no path or
                // query.
                if (integratedAppPathInfo.length() > 0
                    && redirectURL.indexOf(integratedAppPathInfo) > 0) {
                    // Keeps whatever follows the IA base path in the redirect URL, query included.
                    // With base path "/app/" and redirect URL
                    // ".../app/page?x=1&dapCheckedPassed=false", this gives
                    // "page?x=1&dapCheckedPassed=false". The leading "/" is restored below because
                    // the base path's own trailing slash was cut off with it.
                    pathInfo =
                                redirectURL.substring(redirectURL.indexOf(integratedAppPathInfo)
                                                      + integratedAppPathInfo.length());
                    if (integratedAppPathInfo.endsWith("/")) {
                        pathInfo = "/" + pathInfo;
                    }
                }
                // The CTF base URL must end with "/" because "sf/..." is appended to it directly.
                response.sendRedirect(response.encodeRedirectURL(mCtfBaseUrl
                                                                 + "sf/pluggable/do/viewPluggableComponent"
                                                                 + pathInfo));
            }
            else {
                if (request.getRequestURL() == null) {
                    redirectURL = integratedAppBaseUrl + request.getAttribute("pathInfo");
                }
                else {
                    redirectURL = request.getRequestURL().toString();
                }
                redirectURL += queryString;

                String pathInfo = "";
                if (integratedAppPathInfo.length() > 0
                    && redirectURL.indexOf(integratedAppPathInfo) > 0) {
                    pathInfo =
                                redirectURL.substring(redirectURL.indexOf(integratedAppPathInfo)
                                                      + integratedAppPathInfo.length());
                    if (integratedAppPathInfo.endsWith("/")) {
                        pathInfo = "/" + pathInfo;
                    }
                }
                response.sendRedirect(response.encodeRedirectURL(mCtfBaseUrl
                                                                 + "sf/pluggable/do/viewPluggableComponent"
                                                                 + pathInfo));
            }

        }
        catch (IOException e) {

            throw new RemoteException("Error while redirecting to the CTF login page");
        }
    }

    /**
     * Gets the prefix of the activity stream
     *
     *  @return mIntegratedAppPrefix String
     */
    public String getIntegratedAppPrefix() {
        return mIntegratedAppPrefix;
    }


    /**
     * Sets the prefix of the activity stream
     * @param prefix    String
     */
    public void setIntegratedAppPrefix(final String prefix) {
        this.mIntegratedAppPrefix = prefix;
    }

    /**
     * Updates the recent read item for the activity stream and push into the session
     *
     * @param request     HttpServletRequest
     * @param objectId    String
     * @param title       String
     */
    public void updateRecentRead(final HttpServletRequest request, final String objectId, final String title) {
        updateRecentAccess(request, objectId, title, VIEW);
    }

    /**
     * Updates the recent write item for the activity stream and push into the session
     *
     * @param request     HttpServletRequest
     * @param objectId    String
     * @param title       String
     */
    public void updateRecentWrite(final HttpServletRequest request, final String objectId, final String title) {
        updateRecentAccess(request, objectId, title, EDIT);
    }

    /**
     * Updates the recent access item for the activity stream and push into the session
     *
     * @param request     HttpServletRequest
     * @param objectId    String
     * @param title       String
     * @param action      String
     */
    private void updateRecentAccess(final HttpServletRequest request, final String objectId, final String title,
                                    final String action) {

        String plainTitle = checkSpecialCharacters(title);

        // Fields are joined with underscores, which is why the title has its underscores removed
        // first. With app id "prpl1234", prefix "PRJ", object "42" and title "My_doc", the item is
        // "glpl_prpl1234_PRJ_42_My doc".
        String recentItem = "glpl_" + getIntegratedAppId() + UNDERSCORE + getIntegratedAppPrefix() + UNDERSCORE + objectId
                   + UNDERSCORE + plainTitle;

        // Edits accumulate in a list stored in the session under "Edit". Views keep only the
        // latest item, stored as a string under "View".
        if (action.equals(EDIT)) {
            Object o = request.getSession().getAttribute(action);
            ArrayList recentEditList = o != null ? (ArrayList) o : new ArrayList();
            recentEditList.add(recentItem);
            request.getSession().setAttribute(action, recentEditList);

        }
        else {
            request.getSession().setAttribute(action, recentItem);
        }
    }

    /**
     * Return a String that does not have any special characters in it
     *
     * @param inputValue - input String
     *
     * @return
     *      String: String that does not have any special characters in the inputValue
     */
    private String checkSpecialCharacters(final String inputValue) {
        // Matches an apostrophe or any non-word character, meaning anything other than letters,
        // digits and underscore. Each match becomes a space, so "It's a-b" becomes "It s a b".
        String specialCharacters = "['\\W]";

        String result = null;
        Pattern p = Pattern.compile(specialCharacters);
        Matcher m = p.matcher(inputValue);
        if (m.find()) {
            // Replacing special characters with space character
            result = m.replaceAll(" ");
        }
        else {
            result = inputValue;
        }
        // Replacing the '_' with a space
        if (result.contains(UNDERSCORE)) {
            result = result.replace(UNDERSCORE, " ");
        }
        return result;
    }

}
