/*
 * HTTP test of the integrated-app admin page, run once for each registered user. doSetUp creates
 * two pluggable components from the "plug1" and "plug2" entries of the shared test data, then a
 * site admin and a non-member, and registers them with statuses 0 and 2. executeTest logs in as
 * the given user and opens the admin page. The non-member must get a permission-denied page and
 * ends with 2. The site admin checks that both app names are listed, then disables and re-enables
 * the first app, checking each success message.
 */
package com.jalvinex.sf.httptest.pluggable;

import com.jalvinex.sf.httptest.HttpTestCase;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.httptest.sfmain.TestUsers;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;

import java.util.Map;

public class IntegratedAppAdminHttpTest extends HttpTestCase {

    /**
     * Test data keyed by entries such as "plug1", each value a Map of that app's fields.
     */
    Map mIntAppData;

    String mSiteAdmin;

    String mNonMember;

    PluggableComponentDO mPlugComp1;

    PluggableComponentDO mPlugComp2;

    public IntegratedAppAdminHttpTest(String name) {
        super(name);
    }

    public void doSetUp() throws Exception {
        super.doSetUp();

        mIntAppData = IntegratedAppTestUtil.getTestData();
        Map app1 = (Map) mIntAppData.get("plug1");
        // Each argument is read by key from the app's data map; the positions passed as literal
        // null are left unset.
        mPlugComp1 = SfMainTestUtil.createPluggableComponent((String) app1.get("name"),
            (String) app1.get("description"), (String) app1.get("baseUrl"), null, (String) app1.get("prefix"),
            (String) app1.get("goUrl"), (PluggableComponentParameterDO[]) app1.get("params"),
            (String) app1.get("endpoint"), (String) app1.get("requirePrefixProject"),
            (String) app1.get("requireSCMIntegration"), (String) app1.get("adminurl"),
            (String) app1.get("requirePageComponent"), (String) app1.get("pceinputtype"),
            (String) app1.get("pceresultformat"), (String) app1.get("pcedescription"),
            (String) app1.get("pcetitle"), null, null);
        Map app2 = (Map) mIntAppData.get("plug2");
        mPlugComp2 = SfMainTestUtil.createPluggableComponent((String) app2.get("name"),
            (String) app2.get("description"), (String) app2.get("baseUrl"), null, (String) app2.get("prefix"),
            (String) app2.get("goUrl"), (app2.get("params") == null) ? null : (PluggableComponentParameterDO[]) app2
                    .get("params"), (String) app2.get("endpoint"), (String) app2.get("requirePrefixProject"),
            (String) app2.get("requireSCMIntegration"), (String) app2.get("adminurl"),
            (String) app2.get("requirePageComponent"), (String) app2.get("pceinputtype"),
            (String) app2.get("pceresultformat"), (String) app2.get("pcedescription"),
            (String) app2.get("pcetitle"), null, null);

        mSiteAdmin = TestUsers.createSiteAdmin();
        mNonMember = TestUsers.createNonMemberUser();

        // The second argument matches the value executeTest returns for that user: 0 after the
        // full admin flow, 2 after the expected denial.
        addTestUser(mSiteAdmin, 0);
        addTestUser(mNonMember, 2);
    }

    public void testIntegratedAppAdminHttpTest() throws Exception {
        executeTestForEachUser();
    }

    public int executeTest(String userName) throws Exception {
        beginAt("/");
        login(userName);
        goToPage("sfmain/do/integratedAppAdmin");
        // Any user other than the site admin must be refused, and returning 2 ends that user's run
        // at the denial check.
        if (!userName.equals(mSiteAdmin)) {
            assertTrue("Expecting a premission denied page: ", isPermissionDeniedPage());
            return 2;
        }

        // check page
        clickLinkWithImage("admin_integrated_app.png");
        assertTitleEquals(getResource("sfmain", "integrated_app_admin.pagetitle"));
        assertTextPresent(mPlugComp1.getName());
        assertTextPresent(mPlugComp2.getName());
        
        // disable integrated app
        checkCheckbox("PlugAppId", mPlugComp1.getId().getGuid());
        // The confirm dialog has to be expected before the click that raises it.
        HttpTestUtil.expectConfirmDialog(getDialog(), getResource("sfmain", "integrated_app_admin_list.message.confirm.disabled"));
        clickLinkWithText("Disable");
        
        assertTextPresent(getResource("pluggable", "integrated_app_admin_list.message.disable.success", new Object[] { mPlugComp1.getName() }));
        
        // enable integrated app
        setFormElement("PlugAppId", mPlugComp1.getId().getGuid());
        clickLinkWithText("Enable");
        assertTextPresent(getResource("pluggable", "integrated_app_admin_list.message.enable.success", new Object[] { mPlugComp1.getName() }));
        
        return 0;
    }

    public void doTearDown() throws Exception {
        super.doTearDown();
    }
}
