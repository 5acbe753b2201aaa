/*
 * Unit tests of the cemain marshalers, which convert between the server's objects and their SOAP
 * forms without calling a server. They cover a project's round trip, a missing parent, list order
 * and empty lists, audit history merged with comments, a locale round trip, the refusal to turn a
 * list back from SOAP, and the fault strings of SystemFault. Each marshaler is obtained through
 * getInstance.
 */
package com.galroto.ce.soap60.webservices.cemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.fault.SystemFault;
import com.galroto.ce.soap60.marshaling.LocaleMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.common.events.AbortEventException;
import com.jalvinex.sf.events.EventFeedback;
import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryRow;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TransactionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class CemainMarshalersTest {

  /**
   * Every field is set so that the round trip checks each one; a null parentId gives a project
   * with no parent.
   */
  private static ProjectDO project(String parentId) {
    ProjectDO project = new ProjectDO();
    project.setId(new ProjectKey("proj1001"));
    project.setPath(new ProjectPath("projects.alpha"));
    project.setTitle("Alpha");
    project.setDescription("The first project");
    project.setParentProjectId(parentId == null ? null : new ProjectKey(parentId));
    project.setLocked(true);
    project.setVersion(3);
    return project;
  }

  private static ProjectRow row(String id, String title) {
    ProjectRow row = new ProjectRow();
    row.setId(new ProjectKey(id));
    row.setProjectPathString("projects." + title);
    row.setTitle(title);
    return row;
  }

  @Test
  public void projectGoesToSoapAndBack() {
    // Keys and paths become plain strings on the SOAP side.
    ProjectSoapDO soap = (ProjectSoapDO) ProjectSoapDOMarshaler.getInstance().rmiToSoap(project("proj1000"));
    assertEquals("proj1001", soap.getId());
    assertEquals("projects.alpha", soap.getPath());
    assertEquals("proj1000", soap.getParentProjectId());

    ProjectDO back = (ProjectDO) ProjectSoapDOMarshaler.getInstance().soapToRmi(soap);
    assertEquals(new ProjectKey("proj1001"), back.getId());
    assertEquals(new ProjectPath("projects.alpha"), back.getPath());
    assertEquals("Alpha", back.getTitle());
    assertEquals("The first project", back.getDescription());
    assertEquals(new ProjectKey("proj1000"), back.getParentProjectId());
    assertEquals(true, back.getLocked());
    assertEquals(3, back.getVersion());
  }

  @Test
  public void missingParentStaysNullBothWays() {
    ProjectSoapDO soap = (ProjectSoapDO) ProjectSoapDOMarshaler.getInstance().rmiToSoap(project(null));
    assertNull(soap.getParentProjectId());
    // A missing parent stays null both ways on a project. A row without a parent gets "" instead.
    assertNull(((ProjectDO) ProjectSoapDOMarshaler.getInstance().soapToRmi(soap)).getParentProjectId());
  }

  @Test
  public void listKeepsItsOrderAndAnEmptyListGivesAnEmptyArray() {
    // The rows are given out of id order, so the checks show that the order is kept and not
    // sorted.
    List<ProjectRow> rows = Arrays.asList(row("proj1003", "gamma"), row("proj1001", "alpha"), row("proj1002", "beta"));
    ProjectSoapRow[] soapRows =
        ((ProjectSoapList) ProjectSoapListMarshaler.getInstance().rmiToSoap(new ProjectList(rows))).getDataRows();
    assertEquals(3, soapRows.length);
    assertEquals("gamma", soapRows[0].getTitle());
    assertEquals("proj1001", soapRows[1].getId());
    assertEquals("projects.beta", soapRows[2].getPath());
    // No parent was set on the rows, and the SOAP row reports it as the empty string.
    assertEquals("", soapRows[2].getParentProjectId());

    ProjectSoapList empty =
        (ProjectSoapList) ProjectSoapListMarshaler.getInstance().rmiToSoap(new ProjectList(new ArrayList<ProjectRow>()));
    // An empty list gives an empty array, not null.
    assertEquals(0, empty.getDataRows().length);
  }

  private static AuditHistoryRow change(String transaction, String property, boolean flexField) {
    AuditHistoryRow row = new AuditHistoryRow();
    row.setTransactionId(new TransactionKey(transaction));
    row.setPropertyName(property);
    row.setFlexField(flexField);
    return row;
  }

  @Test
  public void auditHistoryTakesCommentsByTransactionAndTranslatesEffortFields() {
    CommentRow comment = new CommentRow();
    comment.setTransactionId(new TransactionKey("trans1001"));
    comment.setDescription("why it changed");
    // The four changes give: actualEffort in trans1001 becomes actualHours and picks up the
    // comment of trans1001. remainingEffort in trans1002 is left out. estimatedEffort marked as a
    // flex field in trans1002 keeps its name and gets no comment. estimatedEffort in trans1003
    // becomes estimatedHours. That leaves three rows.
    AuditHistoryList changes = new AuditHistoryList(Arrays.asList(change("trans1001", "actualEffort", false),
        change("trans1002", "remainingEffort", false), change("trans1002", "estimatedEffort", true),
        change("trans1003", "estimatedEffort", false)));

    AuditHistorySoapRow[] rows = ((AuditHistorySoapListMarshaler) AuditHistorySoapListMarshaler.getInstance())
        .rmiToSoap(changes, new CommentList(Arrays.asList(comment)), true).getDataRows();
    assertEquals(3, rows.length);
    assertEquals("actualHours", rows[0].getPropertyName());
    assertEquals("why it changed", rows[0].getComment());
    assertEquals("estimatedEffort", rows[1].getPropertyName());
    assertNull(rows[1].getComment());
    assertEquals("estimatedHours", rows[2].getPropertyName());
  }

  @Test
  public void aLocaleComesBackFromSoapWithItsCountry() {
    // en_US goes to SOAP and back with both its language and its country.
    assertEquals(Locale.US, LocaleMarshaler.getInstance().soapToRmi(LocaleMarshaler.getInstance().rmiToSoap(Locale.US)));
  }

  @Test
  public void listsCannotBeMarshaledFromSoap() {
    try {
      // Turning a list back from SOAP is refused with a SoapMarshalingException.
      ProjectSoapListMarshaler.getInstance().soapToRmi(new ProjectSoapList());
      fail("SOAP to server list marshaling must be refused");
    } catch (SoapMarshalingException expected) {
      // refused
    }
  }

  @Test
  public void faultStringCarriesTheEventFeedbackMessages() {
    AbortEventException aborted = new AbortEventException("aborted", new EventFeedback(new String[] {"first", "second"}));
    // With event feedback, the fault string is "Error processing event: " followed by each
    // feedback message and a newline. Without feedback it is the exception's own message.
    assertEquals("Error processing event: first\nsecond\n", new SystemFault(aborted).getFaultString());
    assertEquals("plain", new SystemFault(new IllegalStateException("plain")).getFaultString());
  }
}
