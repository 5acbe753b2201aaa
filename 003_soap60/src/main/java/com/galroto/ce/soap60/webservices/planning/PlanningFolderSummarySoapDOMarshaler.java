/*
 * Builds a summary object from two inputs: the folder's own data, copied through
 * PlanningFolderSoapDOMarshaler.protectedRmiToSoap plus the release path, and a list of summary
 * rows that totals reduces to five sums. The totals array is indexed by position, so the setters
 * must read the same slots that totals writes. Unlike the other marshalers it takes typed
 * arguments and has no SOAP-to-RMI direction.
 */
package com.galroto.ce.soap60.webservices.planning;

import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderSummaryList;
import com.jalvinex.sf.server.services.planning.PlanningFolderSummaryRow;

import java.util.Iterator;

/**
 * Marshals a planning folder and its effort summary into a PlanningFolderSummarySoapDO
 * (singleton).
 */
public class PlanningFolderSummarySoapDOMarshaler {

  /** The artifact status class whose artifacts count as open. */
  static final String OPEN = "Open";

  private static PlanningFolderSummarySoapDOMarshaler smInstance =
      new PlanningFolderSummarySoapDOMarshaler();

  private PlanningFolderSummarySoapDOMarshaler() {
  }

  public static PlanningFolderSummarySoapDOMarshaler getInstance() {
    return smInstance;
  }

  public PlanningFolderSummarySoapDO rmiToSoap(PlanningFolderSummaryList summaryList,
      PlanningFolderDO planningFolder) {
    PlanningFolderSummarySoapDO soapDO = new PlanningFolderSummarySoapDO();
    ((PlanningFolderSoapDOMarshaler) PlanningFolderSoapDOMarshaler.getInstance())
        .protectedRmiToSoap(soapDO, planningFolder);
    soapDO.setReleasePath(planningFolder.getReleasePath());
    // Slots: 0 artifacts, 1 open artifacts, 2 estimated effort, 3 remaining effort, 4 points.
    int[] totals = totals(summaryList);
    soapDO.setArtifactCount(totals[0]);
    soapDO.setOpenArtifactCount(totals[1]);
    soapDO.setEstimatedEffort(totals[2]);
    soapDO.setRemainingEffort(totals[3]);
    soapDO.setPoints(totals[4]);
    return soapDO;
  }

  /**
   * @return the sums over the summary rows: artifacts, open artifacts, estimated effort,
   *         remaining effort and points
   */
  static int[] totals(PlanningFolderSummaryList summaryList) {
    // Starts at zero, so an empty summary list gives all five totals as 0.
    int[] totals = new int[5];
    for (Iterator it = summaryList.iterator(); it.hasNext();) {
      PlanningFolderSummaryRow row = (PlanningFolderSummaryRow) it.next();
      totals[0] += row.getArtifactCount();
      // Example: an Open row with 3 artifacts and a row with another status class and 2 artifacts
      // give 5 artifacts and 3 open. The comparison is case-sensitive, and a null status class
      // never matches.
      if (OPEN.equals(row.getStatusClass())) {
        totals[1] += row.getArtifactCount();
      }
      totals[2] += row.getEstimatedEffort();
      totals[3] += row.getRemainingEffort();
      totals[4] += row.getPoints();
    }
    return totals;
  }
}
