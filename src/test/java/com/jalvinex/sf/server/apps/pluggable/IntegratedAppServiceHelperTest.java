/*
 * Exercises IntegratedAppServiceHelper against the SOAP test application. A helper is built from
 * the component found by its base URL, and each call is made while the admin session is set as the
 * calling user of the thread. The other tests cover one-time tokens at the GalroToSoap login, and
 * enabling, configuring and removing an application in projects created by newProject, including
 * the validation of a per-project prefix. Calls that enable an application or edit its parameters
 * answer with NamedValues of message keys; an empty result means success.
 */
package com.jalvinex.sf.server.apps.pluggable;

import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.PARAMS;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.PERMISSIONS;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.adminSession;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.adminToken;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.application;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.deployment;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.newName;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.pluggable;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.register;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.setCaller;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.testEndpoint;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.RunningWebApp;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.apps.search.SearchInfo;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppSearchDataList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.scm.ScmFileRow;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collections;
import java.util.Date;

import org.apache.axis.AxisFault;
import org.junit.Test;

/**
 * The platform's calls to an integrated application (IntegratedAppServiceHelper), here to the
 * test application IntegratedAppTestSoap over SOAP, and the integrated applications of projects.
 */
public class IntegratedAppServiceHelperTest {

  /**
   * Each call creates a new project under a fresh random name, so tests never share projects.
   */
  private static ProjectKey newProject(UserSessionKey session) throws Exception {
    SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
    return (ProjectKey) sfMain.createProject(session, newName(), "Project", "A project").getId();
  }

  @Test
  public void theHelperCallsASoapApplicationWithATokenOfTheCallingUser() throws Exception {
    UserSessionKey session = adminSession();
    String name = newName();
    String baseUrl = "http://localhost/" + name + "/";
    register(session, deployment(name, baseUrl, testEndpoint(), "SOAP"), application(name, "HLP"));
    // The helper is built from the stored component that the base URL of the registration just
    // made leads to.
    IntegratedAppServiceHelper helper =
        new IntegratedAppServiceHelper(PluggableComponentUtil.localHome().findByPluggableComponentUrl(baseUrl));
    // setCaller returns the thread's previous caller, which the finally block restores so that the
    // check after it sees that earlier caller again.
    UserSessionKey previous = setCaller(session);
    try {
      // Index 1 is the second configuration parameter the test application returns for proj1.
      assertEquals("param Value", helper.callGetConfigurationParameters("proj1")[1].getDefaultValue());
      assertEquals("This is an integrated app object title", helper.callGetObjectTitle("obj1"));
      assertEquals("proj1002", helper.callFindProjectIdForObject("obj1"));
      assertArrayEquals(new String[] {"Stored Query1"}, helper.callGetPageComponentParameters("proj1", "en"));
      assertEquals("", helper.callGetPageComponentContent("prpl1", "query", "proj1", 5, "en"));
      SearchInfo search = new SearchInfo();
      // The keyword holds an ampersand and angle brackets; the first result's IntegratedAppLink
      // must echo it unchanged, so it must survive escaping in both directions.
      search.setKeyWord("needle & <thread>");
      IntegratedAppSearchDataList results = new IntegratedAppSearchDataList(helper.callGetSearchResults(search, "en"));
      assertEquals("needle & <thread>", results.iterator().next().get("IntegratedAppLink"));
      assertArrayEquals(new String[] {"Description"}, results.getOtherColumns());
      assertEquals("Result(s)", results.getIntegratedAppResultType());
      // This pre-commit call answers with the string "true", not a boolean.
      assertEquals("true", helper.callScmPreCommit(name, "proj1", "user1", new String[] {"HLP-1"}));
      assertTrue(helper.callDetailedScmPreCommit(name, "proj1", "admin", "reps1", "/trunk", "HLP-1").isValidCommit());
      helper.callScmPostCommit(name, "proj1", "user1", "exsy1", "/trunk", "7", "HLP-1", "a.txt");
      helper.callDetailedScmPostCommit(name, "proj1", "admin", "exsy1", "reps1", "/trunk", "7", "HLP-1",
          Collections.singletonList("HLP-1"), Collections.singletonList(new ScmFileRow()), new Date());
      helper.callCreateTemplate("proj1", "tmpl1", "Template", "user1");
      assertTrue(helper.callGetTemplateMetadata("en").isEmpty());
      assertTrue(helper.callGetTemplateContent("Template", "en").isEmpty());
      helper.callValidateParametersForTemplatizedProject(Collections.singletonMap("colour", "red"));

      // With the admin as caller, a one-time token is issued; passed to getSessionId of
      // GalroToSoap, it gives a fault whose code is LoginFault.
      String token = ServiceUtil.getAuthenticationService().getOneTimeToken();
      assertEquals("LoginFault",
          RunningWebApp.fault("ce-soap60/services/GalroToSoap", "getSessionId", token).getFaultCode().getLocalPart());
    } finally {
      setCaller(previous);
    }
    // Once the previous caller is back, no user is calling on this thread and getOneTimeToken
    // throws InvalidSessionKeyException.
    try {
      ServiceUtil.getAuthenticationService().getOneTimeToken();
      fail("no user's call is served");
    } catch (InvalidSessionKeyException e) {
      // expected
    }
  }

  @Test
  public void aOneTimeTokenIsRefusedTheSecondTime() throws Exception {
    String admin = IntegratedAppFixture.standInSettings().getProperty("admin.username");
    // adminToken sets the admin as caller only while it asks for the token and then restores the
    // previous caller.
    String token = adminToken();
    AxisFault first = RunningWebApp.fault("ce-soap60/services/GalroToSoap", "loginWithToken", admin, token);
    AxisFault second = RunningWebApp.fault("ce-soap60/services/GalroToSoap", "loginWithToken", admin, token);

    // Both calls give an AxisFault; the first must fail for a reason other than bad credentials,
    // and its fault string is passed as the assertion message so any unexpected text appears in
    // the report.
    assertFalse(first.getFaultString(), first.getFaultString().contains("verify the username and password"));
    // The second use of the same token is refused as a failed login.
    assertEquals("Error logging in.  Please verify the username and password.", second.getFaultString());
  }

  @Test
  public void anApplicationIsEnabledInAProjectConfiguredAndRemoved() throws Exception {
    UserSessionKey session = adminSession();
    String name = newName();
    String baseUrl = "http://localhost/" + name + "/";
    // newName is "ia" followed by eight hexadecimal digits, so this takes six of them: for
    // "ia3f9c1a7b" the prefix is "3f9c1a", alphanumeric and unique to the run.
    String prefix = name.substring(2, 8);
    PluggableComponentKey key = (PluggableComponentKey) register(session, deployment(name, baseUrl, testEndpoint(), "SOAP"),
        application(name, prefix)).getId();
    ProjectKey project = newProject(session);

    assertTrue(pluggable().enablePluggableComponent(session, project, key, null, null).isEmpty());
    // Enabling the same application twice in one project is not an exception but a NamedValues
    // entry under PluggableComponent.
    assertEquals("error.object.already.exists",
        pluggable().enablePluggableComponent(session, project, key, null, null).get("PluggableComponent"));
    // The link id joins this project to this application and is the key for the lookups below.
    String linkId = pluggable().getLinkIdByProjectAndPlugId(session, project.getGuid(), key.getGuid());
    LinkPluggableComponentFolderKey link = new LinkPluggableComponentFolderKey(linkId);
    assertEquals(project.getGuid(), pluggable().getProjectIdByLinkId(session, linkId));
    assertEquals(prefix, pluggable().getPrefixByLinkId(session, linkId));
    assertEquals(baseUrl, pluggable().getBaseUrlByLinkId(session, linkId));
    // The project has only this application, so the first listed entry's project application id is
    // the link id.
    assertEquals(linkId, pluggable().listPluggableComponents(session, project).iterator().next()
        .getProjIntegratedAppId().getGuid());
    PluggableComponentParameterDO[] params = pluggable().getProjectConfigParameterData(session, link);
    // The project's parameters start from the descriptor's default value, red.
    assertEquals("red", params[0].getDefaultValue());
    params[0].setDefaultValue("blue");
    assertTrue(pluggable().editProjectConfigurationParameters(session, params, null, project).isEmpty());

    pluggable().removeProjectIntegratedApplication(session, link);
    // Once the link is removed, the project lookup by its link id returns null.
    assertNull(pluggable().getProjectIdByLinkId(session, linkId));
  }

  @Test
  public void aProjectsOwnPrefixMustBeValidAndFree() throws Exception {
    UserSessionKey session = adminSession();
    String name = newName();
    // This application requires each project to give its own prefix.
    PluggableComponentKey key = (PluggableComponentKey) register(session,
        deployment(name, "http://localhost/" + name + "/", testEndpoint(), "SOAP"),
        application(name, "PP", "<require-per-project-prefix>true</require-per-project-prefix>"
            + "<require-scm-integration>false</require-scm-integration>", PERMISSIONS, PARAMS)).getId();
    String prefix = name.substring(2, 8);

    // Each failing attempt uses a new project, so the only cause of refusal is the prefix itself;
    // a seven-character prefix is refused here while the six-character one is accepted below.
    NamedValues tooLong = pluggable().enablePluggableComponent(session, newProject(session), key, null, prefix + "X");
    NamedValues notAlphanumeric = pluggable().enablePluggableComponent(session, newProject(session), key, null, "a-b");
    ProjectKey project = newProject(session);
    assertTrue(pluggable().enablePluggableComponent(session, project, key, null, prefix).isEmpty());
    // A prefix already in use in one project is refused in another, so per-project prefixes are
    // unique across projects.
    NamedValues taken = pluggable().enablePluggableComponent(session, newProject(session), key, null, prefix);

    // Prefix errors are reported under the key Prefix.
    assertEquals("errors.prefix.exceeds.limit", tooLong.get("Prefix"));
    assertEquals("errors.prefix.must.contain.only.alphanumeric", notAlphanumeric.get("Prefix"));
    assertEquals("errors.prefix.already.exists", taken.get("Prefix"));
    assertEquals(prefix, pluggable().getPrefixByLinkId(session,
        pluggable().getLinkIdByProjectAndPlugId(session, project.getGuid(), key.getGuid())));
  }
}
