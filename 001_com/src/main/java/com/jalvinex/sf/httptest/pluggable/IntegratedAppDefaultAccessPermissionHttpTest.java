package com.jalvinex.sf.httptest.pluggable;

import com.jalvinex.sf.httptest.CommonResource;
import com.jalvinex.sf.httptest.HttpTestCase;
import com.jalvinex.sf.httptest.TestEndStatusException;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.types.ProjectPath;

import java.util.Map;

import junit.framework.AssertionFailedError;

public class IntegratedAppDefaultAccessPermissionHttpTest extends HttpTestCase {

    private ProjectDO mProjectData;

    private Map mIntegratedAppTestData;

    private PluggableComponentDO mPluggableComponentDO;

    private String mProjectIntegratedAppId;

    private PluggablePermissionDO mViewPermissionDO;

    private String mProjectPrefix;

    /**
     * An unrestricted user who is <em>not</em> a member of <code>mProjectData</code>.
     */
    private String mNonProjectMember;

    /**
     * A user who is a member of <code>mProjectData</code>.
     */
    private String mProjectMember;

    public IntegratedAppDefaultAccessPermissionHttpTest(String name) {
        super(name);
    }

    public void doSetUp() throws Exception {
        super.doSetUp();
        // Create the main test project.
        mProjectData = SfMainTestUtil.createProject();
        ProjectPath projectPath = mProjectData.getPath();
        log("Created test project: " + mProjectData.getId().getGuid());
        // Create two new users - a non-member and a project member.
        mNonProjectMember = SfMainTestUtil.createUnRestrictedUser().getUsername();
        mProjectMember = SfMainTestUtil.createUser("memb").getUsername();

        // Add the project member to the project, and add a site admin test user.
        SfMainTestUtil.addProjectMember(projectPath, mProjectMember);
        // The site admin is registered to end with status 0. The member and non-member are not
        // registered, so only the admin runs the full flow here, and they are used only for the
        // login checks at the end.
        addSiteAdmin(projectPath, 0);
        log("Created test users");

        // create integrated test apps
        mIntegratedAppTestData = IntegratedAppTestUtil.getTestData();
        // plug2 is used because its permissions entry supplies the copy permission that is looked
        // up at the end of set-up.
        Map app2 = (Map) mIntegratedAppTestData.get("plug2");
        //for a permission copy
        mPluggableComponentDO = SfMainTestUtil.createPluggableComponent((String) app2.get("name"), (String) app2
                .get("description"), (String) app2.get("baseUrl"), null, (String) app2.get("prefix"), (String) app2
                .get("goUrl"), (PluggableComponentParameterDO[]) app2.get("params"), (String) app2.get("endpoint"),
            (String) app2.get("requirePrefixProject"), (String) app2.get("requireSCMIntegration"), (String) app2
                    .get("adminurl"), (String) app2.get("requirePageComponent"), (String) app2.get("pceinputtype"),
            (String) app2.get("pceresultformat"), (String) app2.get("pcedescription"), (String) app2.get("pcetitle"),
            (PluggablePermissionDO[]) app2.get("permissions"), null);

        mProjectPrefix = mPluggableComponentDO.getPrefix();
        // enable app for this project
        SfMainTestUtil.enablePluggableApplication(mProjectData.key(), mPluggableComponentDO.key(),
            mPluggableComponentDO.getConfigParameters(), mProjectPrefix);
        //get the id of the enabled application for this project
        mProjectIntegratedAppId = SfMainTestUtil.getLinkPluggableAppId(mProjectData.getId().getGuid(),
            mPluggableComponentDO.getId().getGuid());
        //get the permission data for copying the permission
        mViewPermissionDO = SfMainTestUtil.getIntegratedAppPermissionData(
                mPluggableComponentDO.getId().getGuid(), "copy");
    }

    public void testIntegratedAppDefaultAccessPermissions() throws Exception {
        executeTestForEachUser();
    }

    public int executeTest(String userName) throws Exception {
        beginAt("/");
        loginAndGoToProject(userName, mProjectData.getTitle());

        try {
            // Go the project admin page
            clickLinkWithImage("project-projectadminicon.png");
            assertTitleEquals(CommonResource.TITLE_PROJECT_ADMIN);
        } catch (AssertionFailedError e) {
            // Failing to reach the project admin page ends the test with status 2 instead of
            // reporting a failure, so users without admin rights finish with the expected outcome.
            throw new TestEndStatusException(e, 2);
        }

        // Click the "Default Access Permissions" tab, and verify that it is present.
        clickLinkWithText("Permissions");
        assertTitleEquals(getResource("rbac", "permission_admin.pagetitle"));
        clickLinkWithText("Default Access Permissions");
        assertTitleEquals(getResource("rbac", "permission_admin.pagetitle"));

        // Access the "Edit Default Access Permissions" page.
        clickLink("editDefaultPermissions");
        assertTitleEquals(getResource("rbac", "edit_default_access_permissions.pagetitle"));

        // Go to the default access permissions for Pluggable Application
        clickLinkWithText(CommonResource.BUTTON_NEXT); // 'Next >>' button
        assertTitleEquals(getResource("rbac", "edit_default_access_application_permissions.pagetitle"));
        String formName = "editDefaultAccessApplicationPermissions";
        setWorkingForm(formName);
        //select the permission to copy.
        selectOption("pluggable_" + mViewPermissionDO.getId().getGuid() + "__folder__" + mProjectIntegratedAppId,
            getResourceLiteral("rbac", "defaultValueApplication_4"));
        clickLinkWithText(CommonResource.BUTTON_FINISH);
        assertTextPresent(mPluggableComponentDO.getName() + " &gt; " + mViewPermissionDO.getPermission());
        assertMessage("edit_default_access_application_permissions.success");

        // Check that login test fails for the nonmember.
        logout();
        // loginAndGoToProject signals denied access by throwing TestEndStatusException, so
        // reaching fail means the non-member got into the project.
        try {
            loginAndGoToProject(mNonProjectMember, mProjectData.getTitle());
            fail(mNonProjectMember + " should not be able to access " + mProjectData.getTitle());
        } catch (TestEndStatusException e) {
            // Success; the non-member user shouldn't be able to access the project for this integrated app.
        }

        // Check that the project member has default access to the newly enabled Integrated App
        logout();
        loginAndGoToProject(mProjectMember, mProjectData.getTitle());
        // The member sees the app link only because the default access permission saved above
        // grants it.
        assertLinkPresentWithText(mPluggableComponentDO.getName());

        return 0;
    }

}
