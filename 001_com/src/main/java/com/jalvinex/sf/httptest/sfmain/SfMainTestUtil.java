package com.jalvinex.sf.httptest.sfmain;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.SfException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentRow;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Sets up the data of the HTTP tests (users, projects, integrated applications) through the
 * application server's interfaces, in the tests' session (HttpTestUtil.getSessionKey()), and
 * holds the tests' settings. Names get random parts, so runs do not collide on the server.
 */
public final class SfMainTestUtil {

    private static TestConfiguration smConfiguration;

    private SfMainTestUtil() {
    }

    public static synchronized TestConfiguration getConfiguration() {
        // The properties file is read once, on first use. System properties are still looked up on
        // every get.
        if (smConfiguration == null) {
            smConfiguration = new TestConfiguration();
        }
        return smConfiguration;
    }

    private static SfMain getSfMain() {
        // The factory returns the same instance for an API on every call.
        return (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
    }

    private static PluggableComponents getPluggableComponents() {
        return (PluggableComponents) ClientSideApiStubFactory.getClientSideApiStub(PluggableComponents.class);
    }

    // users and projects

    /**
     * Creates an active user who is not a site administrator and not restricted.
     */
    public static UserDO createUnRestrictedUser() throws SfException {
        return createUser("user");
    }

    /**
     * Creates an active, unrestricted user who is not a site administrator, with the password of
     * the settings.
     *
     * @param prefix the start of the user name, which a random part follows
     */
    public static UserDO createUser(String prefix) throws SfException {
        // The prefix plus 8 random characters: with "user" from createUnRestrictedUser, a
        // 12-character name.
        String username = prefix + SfServerCactusTestCase.generateRandomString(8);
        // The address is built from the name, so it is unique whenever the name is. Every created
        // user gets the settings' user password, which TestUsers.getPassword relies on.
        return getSfMain().createUser(HttpTestUtil.getSessionKey(), username, username + "@example.org",
                "HTTP test user " + username, null, Locale.ENGLISH, TimeZone.getDefault(), UserStatus.ACTIVE,
                LicenseType.ALM, false, false, getConfiguration().getUserPassword().toCharArray()).getUserDO();
    }

    /**
     * Creates a project, whose creator (the tests' site administrator) becomes its admin.
     */
    public static ProjectDO createProject() throws SfException {
        // Same scheme as for users: "httptest" plus 8 random characters.
        String name = "httptest" + SfServerCactusTestCase.generateRandomString(8);
        return getSfMain().createProject(HttpTestUtil.getSessionKey(), name, "HTTP test project " + name,
                "A project of the HTTP tests");
    }

    public static void addProjectMember(ProjectPath projectPath, String username) throws SfException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        // The server takes a project key, so the path is looked up first in the same session.
        getSfMain().addProjectMember(sessionKey, getSfMain().getProjectKey(sessionKey, projectPath), username);
    }

    // integrated applications

    /**
     * Creates an integrated application from its fields, as the site's administration pages do:
     * the tests' applications may have no permissions, so the rules for descriptors do not apply.
     *
     * @param iconKey     the stored icon, or null for none
     * @param params      the configuration parameters, or null for none
     * @param permissions the permissions, or null for none
     * @param idPattern   the pattern of the application's object ids, or null for none
     * @return the application as the server stored it
     */
    public static PluggableComponentDO createPluggableComponent(String name, String description, String baseUrl,
            StoredFileKey iconKey, String prefix, String goUrl, PluggableComponentParameterDO[] params,
            String endpoint, String requirePrefixProject, String requireScmIntegration, String adminUrl,
            String requirePageComponent, String pceInputType, String pceResultFormat, String pceDescription,
            String pceTitle, PluggablePermissionDO[] permissions, String idPattern) throws SfException {
        PluggableComponentDO component = new PluggableComponentDO();
        component.setName(name);
        component.setDescription(description);
        component.setBaseurl(baseUrl);
        component.setIconKey(iconKey);
        component.setPrefix(prefix);
        component.setGourl(goUrl);
        // Left unset when null, so the new object keeps its default instead of being set to null.
        if (params != null) {
            component.setConfigParameters(params);
        }
        component.setEndpoint(endpoint);
        component.setPrefixinxml(requirePrefixProject);
        component.setIsScmRequired(requireScmIntegration);
        component.setAdminurl(adminUrl);
        component.setIsPageComponentRequired(requirePageComponent);
        component.setPceInputType(pceInputType);
        component.setPceResultFormat(pceResultFormat);
        component.setPceDescription(pceDescription);
        component.setPceTitle(pceTitle);
        // Same as for params: null leaves the permissions unset.
        if (permissions != null) {
            component.setPermissions(permissions);
        }
        component.setIdPattern(idPattern);
        // Returns the object the server stored, not component.
        return getPluggableComponents().createPluggableComponent(HttpTestUtil.getSessionKey(), component);
    }

    public static PluggableComponentList<PluggableComponentRow> getAllPluggableComponents(UserSessionKey sessionKey)
            throws SfException {
        // Uses the caller's session, unlike the other helpers here.
        return getPluggableComponents().listPluggableComponents(sessionKey);
    }

    public static void deletePluggableApplications(PluggableComponentKey pluggableComponentKey) throws SfException {
        // The API deletes in batches, so the single key is wrapped in an array.
        getPluggableComponents().deletePluggableComponents(HttpTestUtil.getSessionKey(),
                new PluggableComponentKey[] { pluggableComponentKey });
    }

    /**
     * Enables the integrated application in the project.
     *
     * @throws SfSystemException if the server reports errors in the parameters or the prefix
     */
    public static void enablePluggableApplication(ProjectKey projectKey, PluggableComponentKey pluggableComponentKey,
            PluggableComponentParameterDO[] params, String prefix) throws SfException {
        NamedValues errors = getPluggableComponents().enablePluggableComponent(HttpTestUtil.getSessionKey(),
                projectKey, pluggableComponentKey, params, prefix);
        // Null and empty both mean success; any entry at all counts as a failure.
        if (errors != null && !errors.isEmpty()) {
            throw new SfSystemException("The integrated application was not enabled: " + errors);
        }
    }

    /**
     * @return the id of the integrated application's link in the project ("prpl...")
     */
    public static String getLinkPluggableAppId(String projectId, String pluggableComponentId) throws SfException {
        return getPluggableComponents().getLinkIdByProjectAndPlugId(HttpTestUtil.getSessionKey(), projectId,
                pluggableComponentId);
    }

    /**
     * @return the integrated application's permission of the given name
     * @throws NoSuchObjectException if the application has no such permission
     */
    public static PluggablePermissionDO getIntegratedAppPermissionData(String pluggableComponentId,
            String permission) throws SfException {
        PluggableComponentDO component = getPluggableComponents().getPluggableAppData(HttpTestUtil.getSessionKey(),
                new PluggableComponentKey(pluggableComponentId));
        // A null permission array is treated like an empty one.
        if (component.getPermissions() != null) {
            for (PluggablePermissionDO permissionDO : component.getPermissions()) {
                // Exact, case-sensitive match on the name; the first match wins.
                if (permission.equals(permissionDO.getPermission())) {
                    return permissionDO;
                }
            }
        }
        // Reached both when no name matches and when the application has no permissions.
        throw new NoSuchObjectException(pluggableComponentId + " has no permission " + permission);
    }
}
