/*
 * Tests the RBAC marshalers that convert roles, role rows, clusters, role paths, group roles and
 * role requests between server objects and SOAP types, and also RbacAppSoap.isSiteWideRole. A
 * shared role builder varies only the role type and project. That lets the tests show that a
 * project id reaches SOAP only for "Project" roles, and that soapToRmi rejects a project role
 * whose project is unknown. List marshalers are checked for row order, dropped empty entries and
 * paired arrays.
 */
package com.galroto.ce.soap60.webservices.rbac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.types.SoapNamedValues;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupList;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupRow;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;
import com.jalvinex.sf.server.services.core.RoleRequestList;
import com.jalvinex.sf.server.services.core.RoleRequestRow;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RoleKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.Test;

public class RbacMarshalersTest {

  /**
   * The builder sets fixed values (id role1001, blockRecurse and requestable true, version 2) so
   * tests can check each one after marshaling.
   */
  private static RoleDO role(String kind, ProjectKey projectId) {
    RoleDO role = new RoleDO();
    role.setId(new RoleKey("role1001"));
    role.setRoleType(kind);
    role.setCreatedInProjectId(projectId);
    role.setTitle("Developer");
    // blockRecurse on the server side appears as preventInheritance in SOAP.
    role.setBlockRecurse(true);
    role.setRequestable(true);
    role.setStatus("Active");
    role.setVersion(2);
    return role;
  }

  @Test
  public void onlyAProjectRoleCarriesItsProjectToSoap() {
    RoleSoapDO project = (RoleSoapDO) RoleSoapDOMarshaler.getInstance(null)
        .rmiToSoap(role("Project", new ProjectKey("proj1001")));
    // The Site role is also given a project id, which must be dropped because only Project roles
    // carry it.
    RoleSoapDO site = (RoleSoapDO) RoleSoapDOMarshaler.getInstance(null)
        .rmiToSoap(role("Site", new ProjectKey("proj1001")));

    assertEquals("proj1001", project.getCreatedInProjectId());
    assertEquals("role1001", project.getId());
    assertTrue(project.getPreventInheritance());
    assertTrue(project.getRequestable());
    assertEquals(2, project.getVersion());
    assertNull(site.getCreatedInProjectId());
    assertEquals("Site", site.getRoleType());
  }

  @Test
  public void aSoapRoleComesBackWithItsKeyAndFlagsAndAProjectRoleNeedsAKnownProject() {
    RoleSoapDO soap = new RoleSoapDO();
    soap.setId("role1001");
    soap.setRoleType("Global");
    soap.setTitle("Reviewer");
    soap.setPreventInheritance(true);
    soap.setVersion(4);

    // A Global role with no project id marshals back with no project and with preventInheritance
    // turned into blockRecurse.
    RoleDO back = (RoleDO) RoleSoapDOMarshaler.getInstance(null).soapToRmi(soap);
    assertEquals(new RoleKey("role1001"), back.key());
    assertEquals("Global", back.getRoleType());
    assertTrue(back.getBlockRecurse());
    assertEquals(4, back.getVersion());
    assertNull(back.getCreatedInProject());

    // Once the type is Project, the project id must name a known project; proj99999 makes
    // soapToRmi fail with "Invalid project Key".
    soap.setRoleType("Project");
    soap.setCreatedInProjectId("proj99999");
    try {
      RoleSoapDOMarshaler.getInstance(null).soapToRmi(soap);
      fail("a project role of an unknown project must not marshal");
    } catch (SoapMarshalingException e) {
      assertEquals("Invalid project Key", e.getMessage());
    }
  }

  @Test
  public void roleRowsKeepTheirKindAndOnlyProjectRowsTheirProject() {
    RoleRow project = new RoleRow();
    project.setId(new RoleKey("role1001"));
    project.setType("Project");
    project.setProjectId(new ProjectKey("proj1001"));
    project.setBlockRecurse(true);
    RoleRow global = new RoleRow();
    // The Global row has no id and a project id; it must marshal with a null id and without that
    // project.
    global.setType("Global");
    global.setProjectId(new ProjectKey("proj1001"));

    RoleSoapRow[] rows = ((RoleSoapList) RoleSoapListMarshaler.getInstance()
        .rmiToSoap(new RoleList(Arrays.asList(project, global)))).getDataRows();

    assertEquals(2, rows.length);
    assertEquals("proj1001", rows[0].getCreatedInProjectId());
    assertTrue(rows[0].getPreventInheritance());
    assertEquals("Global", rows[1].getRoleType());
    assertNull(rows[1].getCreatedInProjectId());
    assertNull(rows[1].getId());
  }

  @Test
  public void eachClusterResourceIsARowAndTheWildcardHasNoFolder() {
    TreeMap<String, TreeSet<Resource>> clusters = new TreeMap<String, TreeSet<Resource>>();
    clusters.put("tracker_view", new TreeSet<Resource>(Collections.singleton(new Resource("*", "*"))));
    // A cluster with an empty resource set yields no rows. Only tracker_view, with its single
    // wildcard resource, produces a row, and its folder id is the empty string.
    clusters.put("docman_edit", new TreeSet<Resource>());

    RoleClusterSoapRow[] rows = ((RoleClusterSoapList) RoleClusterSoapListMarshaler
        .getInstance(null, new ProjectPath("projects.alpha")).rmiToSoap(clusters)).getDataRows();

    assertEquals(1, rows.length);
    assertEquals("tracker_view", rows[0].getOperationClusterName());
    assertEquals("", rows[0].getFolderId());
  }

  @Test
  public void rolePathsPairTypesWithValuesBothWays() {
    SoapNamedValues soap = new SoapNamedValues();
    // Names and values are parallel arrays paired by index: read with /trunk and write with
    // /branches.
    soap.setNames(new String[] { "read", "write" });
    soap.setValues(new String[] { "/trunk", "/branches" });

    RolePathList paths = (RolePathList) RolePathSoapListMarshaler.getInstance().soapToRmi(soap);
    assertEquals(2, paths.size());
    assertEquals("write", paths.get(1).getType());
    assertEquals("/branches", paths.get(1).getValue());

    // Marshaling the list back gives the same two arrays in the same order.
    SoapNamedValues again = (SoapNamedValues) RolePathSoapListMarshaler.getInstance().rmiToSoap(paths);
    assertArrayEquals(soap.getNames(), again.getNames());
    assertArrayEquals(soap.getValues(), again.getValues());
    // A SoapNamedValues with neither array set marshals to an empty list, not an error.
    assertEquals(0, ((RolePathList) RolePathSoapListMarshaler.getInstance()
        .soapToRmi(new SoapNamedValues())).size());
  }

  @Test
  public void groupRolesAndRoleRequestsGoToSoap() {
    RoleGroupRow group = new RoleGroupRow();
    group.setRole(new RoleKey("role1001"));
    group.setId(new GroupKey("group1002"));
    // The row's scope string becomes the SOAP project id.
    group.setScope("proj1003");
    RoleGroupSoapRow groupRow = ((RoleGroupSoapList) RoleGroupSoapListMarshaler.getInstance()
        .rmiToSoap(new RoleGroupList(Arrays.asList(group)))).getDataRows()[0];
    assertEquals("role1001", groupRow.getRoleId());
    assertEquals("group1002", groupRow.getGroupId());
    assertEquals("proj1003", groupRow.getProjectId());

    RoleRequestRow request = new RoleRequestRow();
    request.setId(new RequestKey("rreq1004"));
    request.setCreatedByUsername("jdoe");
    request.setProjetPath("projects.alpha");
    request.setRoleId("role1001");
    request.setStatus("Pending");
    RoleRequestSoapRow requestRow = ((RoleRequestSoapList) RoleRequestSoapListMarshaler.getInstance()
        .rmiToSoap(new RoleRequestList<RoleRequestRow>(Arrays.asList(request)))).getDataRows()[0];
    assertEquals("rreq1004", requestRow.getId());
    assertEquals("jdoe", requestRow.getCreatedByUsername());
    assertEquals("projects.alpha", requestRow.getProjetPath());
    assertEquals("Pending", requestRow.getStatus());
  }

  @Test
  public void aRoleIsSiteWideByItsRoleTypeNotItsObjectType() {
    // Only the role type decides: "Site" is site-wide, while "Global" and "Project" are not.
    assertTrue(RbacAppSoap.isSiteWideRole(role("Site", null)));
    assertFalse(RbacAppSoap.isSiteWideRole(role("Global", null)));
    assertFalse(RbacAppSoap.isSiteWideRole(role("Project", new ProjectKey("proj1001"))));
  }
}
