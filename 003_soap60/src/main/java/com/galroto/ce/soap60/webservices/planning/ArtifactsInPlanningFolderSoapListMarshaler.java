package com.galroto.ce.soap60.webservices.planning;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.tracker.ArtifactSoapRowMarshaler;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailList;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailRow;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Marshals an ArtifactDetailList into an ArtifactsInPlanningFolderSoapList, keeping the order of
 * the rows. Keys become their ids; a column the list left out stays null.
 */
public class ArtifactsInPlanningFolderSoapListMarshaler extends AbstractSoapMarshaler {

  private static SoapMarshaler smInstance = new ArtifactsInPlanningFolderSoapListMarshaler();

  private ArtifactsInPlanningFolderSoapListMarshaler() {
  }

  /**
   * @param sessionKey the caller's session; the rows hold all they show, so one instance
   *          serves every session
   */
  public static SoapMarshaler getInstance(UserSessionKey sessionKey) {
    return smInstance;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
    throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    List soapRows = new ArrayList();
    // Any other list type fails the cast with a ClassCastException. An empty list yields an empty
    // array, never null.
    for (Iterator it = ((ArtifactDetailList) rmiObject).iterator(); it.hasNext();) {
      ArtifactsInPlanningFolderSoapRow soapRow = new ArtifactsInPlanningFolderSoapRow();
      // Each element must be an ArtifactDetailRow.
      copyRow((ArtifactDetailRow) it.next(), soapRow);
      soapRows.add(soapRow);
    }
    ArtifactsInPlanningFolderSoapList soapList = new ArtifactsInPlanningFolderSoapList();
    soapList.setDataRows((ArtifactsInPlanningFolderSoapRow[]) soapRows
        .toArray(new ArtifactsInPlanningFolderSoapRow[0]));
    return soapList;
  }

  /** Copies the tracker's artifact columns, then the planning folder title and the releases. */
  static void copyRow(ArtifactDetailRow rmiRow, ArtifactsInPlanningFolderSoapRow soapRow)
      throws SoapMarshalingException {
    ((ArtifactSoapRowMarshaler) ArtifactSoapRowMarshaler.getInstance()).protectedRmiToSoap(soapRow,
        rmiRow);
    // These columns are set after the artifact columns, which come from the tracker's row
    // marshaler through its protected method.
    soapRow.setPlanningFolderTitle(rmiRow.getPlanningFolderTitle());
    soapRow.setReportedInReleaseId(id(rmiRow.getReportedInReleaseId()));
    soapRow.setReportedInReleaseTitle(rmiRow.getReportedInReleaseTitle());
    soapRow.setResolvedInReleaseId(id(rmiRow.getResolvedInReleaseId()));
    soapRow.setResolvedInReleaseTitle(rmiRow.getResolvedInReleaseTitle());
  }

  private static String id(GuidKey key) {
    // A missing key becomes null, not an empty string. For example, a row with no resolved-in
    // release gives null for both that release's id and its title, taken as given.
    return key == null ? null : key.getGuid();
  }
}
