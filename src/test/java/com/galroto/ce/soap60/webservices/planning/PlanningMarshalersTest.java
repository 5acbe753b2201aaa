/*
 * Tests the planning marshalers that convert between server-side planning objects and their SOAP
 * forms, along with the tracker filter marshaling. Fixed builders make a planning folder, a
 * two-row effort summary and artifact rows. Each test passes them through a marshaler singleton
 * and checks the result field by field. The tests cover round trips, empty ids turning into null,
 * kept list order, summed summaries and how filters combine.
 */
package com.galroto.ce.soap60.webservices.planning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.fault.IllegalArgumentFault;
import com.galroto.ce.soap60.types.SoapFilter;
import com.galroto.ce.soap60.webservices.tracker.TrackerFilterUtils;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderList;
import com.jalvinex.sf.server.services.planning.PlanningFolderRow;
import com.jalvinex.sf.server.services.planning.PlanningFolderSummaryList;
import com.jalvinex.sf.server.services.planning.PlanningFolderSummaryRow;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailList;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailRow;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ReleaseKey;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PlanningMarshalersTest {

  /**
   * Fixed instants, so the round trip can compare dates exactly.
   */
  private static final Date START = new Date(1000000L);
  private static final Date END = new Date(2000000L);

  private static PlanningFolderDO folder() {
    PlanningFolderDO folder = new PlanningFolderDO();
    folder.setId(new PlanningFolderKey("plan1002"));
    folder.setPath(FolderPath.createFolderPathFromString("projects.alpha/planning/release_1"));
    folder.setProjectId(new ProjectKey("proj1001"));
    folder.setTitle("Release 1");
    folder.setStartDate(START);
    folder.setEndDate(END);
    folder.setStatus("Active");
    // A capacity of -1 must reach SOAP unchanged, as the first test checks.
    folder.setCapacity(-1);
    folder.setReleaseId(new ReleaseKey("rlse1003"));
    folder.setReleasePath("projects.alpha/frs/pkg/r1");
    folder.setVersion(2);
    return folder;
  }

  private static PlanningFolderSummaryList summary() {
    // Closed row: 2 artifacts, 8 estimated, 0 remaining, 5 points. Open row: 3, 10, 6, 8. Summed,
    // this gives 5 artifacts, 18 estimated, 6 remaining and 13 points.
    return new PlanningFolderSummaryList(Arrays.asList(effort("Closed", 2, 8, 0, 5), effort("Open", 3, 10, 6, 8)));
  }

  private static PlanningFolderSummaryRow effort(String statusClass, int count, int estimated, int remaining, int points) {
    PlanningFolderSummaryRow row = new PlanningFolderSummaryRow();
    row.setStatusClass(statusClass);
    row.setArtifactCount(count);
    row.setEstimatedEffort(estimated);
    row.setRemainingEffort(remaining);
    row.setPoints(points);
    return row;
  }

  private static ArtifactDetailRow artifact(String id, String releaseId) {
    ArtifactDetailRow row = new ArtifactDetailRow();
    row.setId(new ItemKey(id));
    row.setPlanningFolderId(new PlanningFolderKey("plan1002"));
    row.setPlanningFolderTitle("Release 1");
    // A null release id leaves the reported-in release unset, so the SOAP row is expected to show
    // null.
    row.setReportedInReleaseId(releaseId == null ? null : new ReleaseKey(releaseId));
    row.setRemainingEffort(4);
    return row;
  }

  @Test
  public void planningFolderGoesToSoapAndBack() {
    // rmiToSoap returns a general type, hence the cast; keys such as the folder and release ids
    // come out as their plain id strings.
    PlanningFolderSoapDO soap = (PlanningFolderSoapDO) PlanningFolderSoapDOMarshaler.getInstance().rmiToSoap(folder());
    assertEquals("plan1002", soap.getId());
    assertEquals("rlse1003", soap.getReleaseId());
    assertEquals(-1, soap.getCapacity());

    PlanningFolderDO back = (PlanningFolderDO) PlanningFolderSoapDOMarshaler.getInstance().soapToRmi(soap);
    assertEquals(new PlanningFolderKey("plan1002"), back.getId());
    // folder() builds a new object on each call, so the path is compared by equality, not
    // identity.
    assertEquals(folder().getPath(), back.getPath());
    assertEquals(START, back.getStartDate());
    assertEquals(END, back.getEndDate());
    assertEquals("Active", back.getStatus());
    assertEquals(new ReleaseKey("rlse1003"), back.getReleaseId());
    assertEquals(2, back.getVersion());

    // On the SOAP side an empty release id must come back as no release at all, not as an empty
    // key.
    soap.setReleaseId("");
    assertNull(((PlanningFolderDO) PlanningFolderSoapDOMarshaler.getInstance().soapToRmi(soap)).getReleaseId());
  }

  @Test
  public void summariesAddUpTheEffortsAndCountOnlyOpenArtifactsAsOpen() {
    // Title and release path come from the folder; counts and efforts are summed over the summary
    // rows.
    PlanningFolderSummarySoapDO soap = PlanningFolderSummarySoapDOMarshaler.getInstance().rmiToSoap(summary(), folder());
    assertEquals("Release 1", soap.getTitle());
    assertEquals("projects.alpha/frs/pkg/r1", soap.getReleasePath());
    assertEquals(5, soap.getArtifactCount());
    // Only the Open row counts as open: 3, while the Closed row's 2 adds only to the total of 5.
    assertEquals(3, soap.getOpenArtifactCount());
    assertEquals(18, soap.getEstimatedEffort());
    assertEquals(6, soap.getRemainingEffort());
    assertEquals(13, soap.getPoints());

    PlanningFolderRow row = new PlanningFolderRow();
    row.setId(new PlanningFolderKey("plan1002"));
    row.setProjectId(new ProjectKey("proj1001"));
    row.setPath(folder().getPath());
    row.setReleaseId(new ReleaseKey("rlse1003"));
    // The row variant takes a PlanningFolderRow in place of the folder and must give the same
    // totals, with the release id taken from the row.
    PlanningFolderSummarySoapRow soapRow = PlanningFolderSummarySoapRowMarshaler.getInstance().rmiToSoap(summary(), row);
    assertEquals("rlse1003", soapRow.getReleaseId());
    assertEquals(3, soapRow.getOpenArtifactCount());
    assertEquals(13, soapRow.getPoints());
  }

  @Test
  public void folderListKeepsItsOrderAndLeavesOutMissingReleases() {
    PlanningFolderRow first = new PlanningFolderRow();
    first.setId(new PlanningFolderKey("plan1005"));
    first.setProjectId(new ProjectKey("proj1001"));
    first.setPath(FolderPath.createFolderPathFromString("projects.alpha/planning/b"));
    PlanningFolderRow second = new PlanningFolderRow();
    second.setId(new PlanningFolderKey("plan1004"));
    second.setProjectId(new ProjectKey("proj1001"));
    second.setPath(FolderPath.createFolderPathFromString("projects.alpha/planning/a"));
    second.setReleaseId(new ReleaseKey("rlse1003"));
    // The input order is plan1005 (path b) then plan1004 (path a); the SOAP rows keep that order,
    // not sorted by id or path.
    PlanningFolderSoapRow[] rows = ((PlanningFolderSoapList) PlanningFolderSoapListMarshaler.getInstance()
        .rmiToSoap(new PlanningFolderList(Arrays.asList(first, second)))).getDataRows();
    assertEquals("plan1005", rows[0].getId());
    // The first row never had a release set, so its SOAP release id is null.
    assertNull(rows[0].getReleaseId());
    assertEquals("rlse1003", rows[1].getReleaseId());
  }

  @Test
  public void artifactListsKeepTheirOrderAndRanksStartAtOne() {
    // artf1007 has no reported-in release and artf1006 has rlse1003, so each of the two cases is
    // covered once.
    ArtifactDetailList artifacts = new ArtifactDetailList(Arrays.asList(artifact("artf1007", null), artifact("artf1006", "rlse1003")));
    ArtifactsInPlanningFolderSoapRow[] rows = ((ArtifactsInPlanningFolderSoapList) ArtifactsInPlanningFolderSoapListMarshaler
        .getInstance(null).rmiToSoap(artifacts)).getDataRows();
    assertEquals("artf1007", rows[0].getId());
    assertNull(rows[0].getReportedInReleaseId());
    assertEquals("rlse1003", rows[1].getReportedInReleaseId());
    assertEquals("plan1002", rows[1].getPlanningFolderId());
    assertEquals("Release 1", rows[1].getPlanningFolderTitle());
    assertEquals(4, rows[1].getRemainingEffort());

    RankedArtifactSoapRow[] ranked = ((RankedArtifactSoapList) RankedArtifactSoapListMarshaler.getInstance(null)
        .rmiToSoap(artifacts)).getDataRows();
    assertEquals("artf1006", ranked[1].getId());
    // Ranks come from list position and start at one: the first row gets 1, the second 2.
    assertEquals(1, ranked[0].getRank());
    assertEquals(2, ranked[1].getRank());
  }

  @Test
  public void statusValueWithoutIdIsANewValue() {
    PlanningStatusValueSoapDO soap = new PlanningStatusValueSoapDO();
    // An empty id marks a new value, which must marshal to a FieldValueDO with a null id.
    soap.setId("");
    soap.setValue("Done");
    FieldValueDO value = (FieldValueDO) PlanningStatusValueSoapDOMarshaler.getInstance().soapToRmi(soap);
    assertNull(value.getId());
    assertEquals("Done", value.getValue());

    value.setId(new FieldValueKey("fldv1008"));
    // After a key is set, marshaling back to SOAP gives its id string.
    assertEquals("fldv1008", ((PlanningStatusValueSoapDO) PlanningStatusValueSoapDOMarshaler.getInstance().rmiToSoap(value)).getId());
  }

  private static SoapFilter filter(String name, String value) {
    SoapFilter filter = new SoapFilter();
    filter.setName(name);
    filter.setValue(value);
    return filter;
  }

  /**
   * priority is stored as an Integer while the filter gives it as the string "1"; the test expects
   * them to match.
   */
  private static Map<String, Object> artifactColumns(String status, int priority) {
    Map<String, Object> columns = new HashMap<String, Object>();
    columns.put("status", status);
    columns.put("priority", priority);
    return columns;
  }

  @Test
  public void artifactFiltersOrOneNameAndAndDifferentNamesAndRefuseUnknownNames() throws Exception {
    // Values under one name are ORed and different names ANDed, giving status Open or Pending, and
    // priority 1.
    Filter filter = TrackerFilterUtils.marshalFilters(null,
        new SoapFilter[] {filter("status", "Open"), filter("status", "Pending"), filter("priority", "1")});
    // Pending/1 passes; Closed/1 fails on status; Open/2 fails on priority.
    assertTrue(filter.matches(artifactColumns("Pending", 1)));
    assertFalse(filter.matches(artifactColumns("Closed", 1)));
    assertFalse(filter.matches(artifactColumns("Open", 2)));
    // A null filter array yields a filter that matches this row.
    assertTrue(TrackerFilterUtils.marshalFilters(null, null).matches(artifactColumns("Closed", 3)));
    try {
      // An unknown name such as colour is refused with IllegalArgumentFault, not silently ignored.
      TrackerFilterUtils.marshalFilters(null, new SoapFilter[] {filter("colour", "red")});
      fail("an unknown filter name must be refused");
    } catch (IllegalArgumentFault expected) {
      // refused
    }
  }
}
