/*
 * Tests role-based access control both through the SOAP service and through the server API stubs.
 * Two tests hit the running application's RbacAppSoap WSDL and its session check. The rest use the
 * fixture's admin session to create users, projects, groups, roles and clusters. They then ask
 * hasGeneralPermission before and after a role change to show that access follows role membership.
 * Each test makes its own objects with names from newName, so runs do not share state.
 */
package com.galroto.ce.soap60.webservices.rbac;

import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.adminSession;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.application;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.deployment;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.newName;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.pluggable;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.register;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.session;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.standInSettings;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.testEndpoint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.RunningWebApp;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.rbac.Rbac;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.PluggableLinkType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.RoleType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RbacAppSoapTest {
  private static final String SERVICE = "ce-soap60/services/RbacAppSoap";
  /**
   * Wildcard resource used to grant the rbac_admin cluster over everything.
   */
  private static final Resource ALL = new Resource("*", "*");

  @Test
  public void theServiceDescribesItsOperations() throws Exception {
    String wsdl = RunningWebApp.wsdl(SERVICE);
    assertTrue(wsdl, wsdl.contains("name=\"createRole\""));
    assertTrue(wsdl, wsdl.contains("name=\"getIntegratedAppPermissionsForProject\""));
    assertTrue(wsdl, wsdl.contains("name=\"RoleSoapDO\""));
  }

  @Test
  public void aCallWithAnUnknownSessionIsRefused() throws Exception {
    assertEquals("InvalidSessionFault",
        RunningWebApp.fault(SERVICE, "getSiteWideRoleList", "no-such-session").getFaultCode().getLocalPart());
  }

  /**
   * Both helpers fetch a client-side API stub for their interface on each call and cast it from
   * the factory's general return type.
   */
  private static SfMain sfMain() {
    return (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
  }

  private static Rbac rbac() {
    return (Rbac) ClientSideApiStubFactory.getClientSideApiStub(Rbac.class);
  }

  /** @return the name of a new user */
  private static String newUser(UserSessionKey admin) throws Exception {
    // The generated name is used for two name arguments and as the email's local part. The fixed
    // password lets a test later open a session as this user with session(name, "Passw0rd!").
    String name = newName();
    sfMain().createUser(admin, name, name + "@example.org", name, null, null, null, UserStatus.ACTIVE,
        LicenseType.ALM, false, false, "Passw0rd!".toCharArray());
    return name;
  }

  @Test
  public void aMemberHasAnIntegratedAppPermissionWhileARoleHoldsItsCluster() throws Exception {
    UserSessionKey admin = adminSession();
    String name = newName();
    // This project never has the application enabled, so it must not show up when the admin's
    // projects for the operation are counted at the end.
    sfMain().createProject(admin, newName(), "Other", "A project without the application");
    // The registered application's key guid becomes the plug id used for enabling, link lookup,
    // permissions and the operation name.
    String plugId = register(admin, deployment(name, "http://localhost/" + name + "/", testEndpoint(), "SOAP"),
        application(name, name.substring(2, 8))).getId().getGuid();
    ProjectDO project = sfMain().createProject(admin, newName(), "Project", "A project");
    ProjectPath path = project.getPath();
    pluggable().enablePluggableComponent(admin, (ProjectKey) project.getId(), new PluggableComponentKey(plugId),
        null, null);
    // The link id names the project's folder for this plug; the role's cluster and the permission
    // checks are scoped to it.
    String linkId = pluggable().getLinkIdByProjectAndPlugId(admin, project.getId().getGuid(), plugId);
    HashMap<String, String> plugs = new HashMap<String, String>();
    plugs.put(plugId, plugId);
    // getPluggablePermission maps each plug id to a list of maps. The first key of the first map
    // is taken as the reader permission id, so this depends on that ordering.
    String readerId = ((Map<?, ?>) ((List<?>) pluggable().getPluggablePermission(admin, plugs).get(plugId)).get(0))
        .keySet().iterator().next().toString();
    String member = newUser(admin);
    sfMain().addProjectMember(admin, (ProjectKey) project.getId(), member);
    RoleKey role = rbac().createRole(admin, "Readers", path, "Read the app", false).key();
    // The cluster name is "pluggable_" plus the permission id, bound only to the link folder, not
    // the whole project.
    rbac().addCluster(admin, role, "pluggable_" + readerId, new Resource("folder", linkId));
    Operation read = new PluggableLinkType().findOperationByName(plugId + ".Reader.Reader");
    UserSessionKey memberSession = session(member, "Passw0rd!");
    FolderPath link = new FolderPath(path, linkId);

    // Project membership alone does not grant the operation; the role must be assigned first.
    assertFalse(sfMain().hasGeneralPermission(memberSession, path, read, link));
    rbac().addUser(admin, member, role, path);
    assertTrue(sfMain().hasGeneralPermission(memberSession, path, read, link));
    // The cluster covers only the link folder, so another folder in the same project is still
    // denied.
    assertFalse(sfMain().hasGeneralPermission(memberSession, path, read, new FolderPath(path, "tracker")));
    assertEquals(1, sfMain().getProjectsForOperation(admin, member, read, plugId).size());
    // The admin user, whose name comes from the fixture settings, sees only the project with the
    // application enabled, not the other one.
    ProjectList enabled = sfMain().getProjectsForOperation(admin,
        standInSettings().getProperty("admin.username"), read, plugId);
    assertEquals(1, enabled.size());
    assertEquals(project.getId(), enabled.iterator().next().getId());
    // Removing the member from the role takes the permission away again.
    rbac().removeUser(admin, member, role, path);
    assertFalse(sfMain().hasGeneralPermission(memberSession, path, read, link));
  }

  @Test
  public void aSiteWideRbacAdminMayListSiteWideRoles() throws Exception {
    UserSessionKey admin = adminSession();
    String holder = newUser(admin);
    UserSessionKey holderSession = session(holder, "Passw0rd!");
    RoleKey role = rbac().createSiteWideRole(admin, newName(), "Role admins").key();
    // rbac_admin over the wildcard resource is what should let the holder list site-wide roles.
    rbac().addCluster(admin, role, "rbac_admin", ALL);

    // The check is made at the root project path, both before and after the role is assigned
    // there.
    assertFalse(sfMain().hasGeneralPermission(holderSession, ProjectPath.ROOT_PROJECT_PATH,
        RoleType.CATEGORY_VIEW.LIST));
    rbac().addUser(admin, holder, role, ProjectPath.ROOT_PROJECT_PATH);
    assertTrue(sfMain().hasGeneralPermission(holderSession, ProjectPath.ROOT_PROJECT_PATH,
        RoleType.CATEGORY_VIEW.LIST));
  }

  @Test
  public void aDeletedGroupLeavesTheRoleListsReadable() throws Exception {
    UserSessionKey admin = adminSession();
    ProjectDO project = sfMain().createProject(admin, newName(), "Project", "A project");
    GroupKey group = (GroupKey) sfMain().createGroup(admin, newName(), "Readers").getId();
    RoleKey role = rbac().createRole(admin, "Readers", project.getPath(), "Read", false).key();
    // The group holds the role within the project before the group is deleted.
    rbac().addGroup(admin, group, role, project.getPath());

    // Deleting the group is expected to drop its role bindings with it.
    sfMain().deleteGroup(admin, group);

    assertTrue(rbac().getGroups(admin, role).isEmpty());
    assertEquals(0, rbac().getRoleGroupUsers(admin, role).size());
    // Removing the binding again must throw NoSuchObjectException; the catch block then checks
    // that the project lists no groups.
    try {
      rbac().removeGroup(admin, group, role, project.getPath());
      fail("the deleted group holds no role");
    } catch (NoSuchObjectException e) {
      assertTrue(sfMain().getProjectGroups(admin, (ProjectKey) project.getId()).isEmpty());
    }
  }
}
