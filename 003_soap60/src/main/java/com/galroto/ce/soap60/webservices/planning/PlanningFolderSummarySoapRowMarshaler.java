/*
 * Builds a PlanningFolderSummarySoapRow in two steps: the shared planning folder row marshaler
 * copies the folder's own fields, then five totals from the summary list are written. One instance
 * is made when the class loads, and getInstance returns it.
 */
package com.galroto.ce.soap60.webservices.planning;

import com.jalvinex.sf.server.services.planning.PlanningFolderRow;
import com.jalvinex.sf.server.services.planning.PlanningFolderSummaryList;

/**
 * Marshals a planning folder row and its effort summary into a PlanningFolderSummarySoapRow
 * (singleton).
 */
public class PlanningFolderSummarySoapRowMarshaler {

  private static PlanningFolderSummarySoapRowMarshaler smInstance =
      new PlanningFolderSummarySoapRowMarshaler();

  private PlanningFolderSummarySoapRowMarshaler() {
  }

  public static PlanningFolderSummarySoapRowMarshaler getInstance() {
    return smInstance;
  }

  public PlanningFolderSummarySoapRow rmiToSoap(PlanningFolderSummaryList summaryList,
      PlanningFolderRow planningFolder) {
    PlanningFolderSummarySoapRow soapRow = new PlanningFolderSummarySoapRow();
    ((PlanningFolderSoapRowMarshaler) PlanningFolderSoapRowMarshaler.getInstance())
        .protectedRmiToSoap(soapRow, planningFolder);
    // The totals are read by position: indexes 0 to 4 become artifact count, open count, estimated
    // effort, remaining effort and points, so this order must match what totals returns.
    int[] totals = PlanningFolderSummarySoapDOMarshaler.totals(summaryList);
    soapRow.setArtifactCount(totals[0]);
    soapRow.setOpenArtifactCount(totals[1]);
    soapRow.setEstimatedEffort(totals[2]);
    soapRow.setRemainingEffort(totals[3]);
    soapRow.setPoints(totals[4]);
    return soapRow;
  }
}
