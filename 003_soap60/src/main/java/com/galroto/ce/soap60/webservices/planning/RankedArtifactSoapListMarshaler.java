package com.galroto.ce.soap60.webservices.planning;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailList;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailRow;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Marshals an ArtifactDetailList in rank order into a RankedArtifactSoapList: each row's rank is
 * its place in the list, from 1.
 */
public class RankedArtifactSoapListMarshaler extends AbstractSoapMarshaler {

  private static SoapMarshaler smInstance = new RankedArtifactSoapListMarshaler();

  private RankedArtifactSoapListMarshaler() {
  }

  /**
   * @param sessionKey the caller's session; the rows hold all they show, so one instance
   *          serves every session
   */
  public static SoapMarshaler getInstance(UserSessionKey sessionKey) {
    return smInstance;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
    // Always throws. The list only goes from server to client.
    throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    List soapRows = new ArrayList();
    for (Iterator it = ((ArtifactDetailList) rmiObject).iterator(); it.hasNext();) {
      RankedArtifactSoapRow soapRow = new RankedArtifactSoapRow();
      // Shares the row copy with ArtifactsInPlanningFolderSoapListMarshaler, so both lists carry
      // the same artifact fields.
      ArtifactsInPlanningFolderSoapListMarshaler.copyRow((ArtifactDetailRow) it.next(), soapRow);
      // Rank is the count before the add plus one, so the first row gets 1 and the third gets 3.
      // The iterator's order sets the ranks.
      soapRow.setRank(soapRows.size() + 1);
      soapRows.add(soapRow);
    }
    RankedArtifactSoapList soapList = new RankedArtifactSoapList();
    // An empty list gives a zero-length array, not null.
    soapList.setDataRows(
        (RankedArtifactSoapRow[]) soapRows.toArray(new RankedArtifactSoapRow[0]));
    return soapList;
  }
}
