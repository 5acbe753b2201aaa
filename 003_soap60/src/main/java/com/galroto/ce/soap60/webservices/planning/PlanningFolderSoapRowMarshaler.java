/*
 * Singleton row marshaler that creates a PlanningFolderSoapRow and fills it in two steps:
 * FolderSoapRowMarshaler copies the shared folder row fields, then this class copies the planning
 * fields from a PlanningFolderRow. PlanningFolderSoapListMarshaler calls it once for each list
 * element.
 */
package com.galroto.ce.soap60.webservices.planning;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapRowMarshaler;
import com.jalvinex.sf.server.services.planning.PlanningFolderRow;

/**
 * Marshals a PlanningFolderRow into a PlanningFolderSoapRow (singleton).
 */
public class PlanningFolderSoapRowMarshaler extends FolderSoapRowMarshaler {

  private static SoapMarshaler smInstance = new PlanningFolderSoapRowMarshaler();

  private PlanningFolderSoapRowMarshaler() {
  }

  public static SoapMarshaler getInstance() {
    return smInstance;
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    PlanningFolderSoapRow soapRow = new PlanningFolderSoapRow();
    protectedRmiToSoap(soapRow, rmiObject);
    return soapRow;
  }

  /** Also used for the summary rows, which are PlanningFolderSoapRows too. */
  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    // Runs before the casts below, so the parent's copy of the folder row fields happens first.
    super.protectedRmiToSoap(soapObject, rmiObject);
    PlanningFolderSoapRow soapRow = (PlanningFolderSoapRow) soapObject;
    PlanningFolderRow rmiRow = (PlanningFolderRow) rmiObject;
    soapRow.setStartDate(rmiRow.getStartDate());
    soapRow.setEndDate(rmiRow.getEndDate());
    soapRow.setStatus(rmiRow.getStatus());
    soapRow.setCapacity(rmiRow.getCapacity());
    // A null release key becomes a null id; otherwise the key's guid is stored.
    soapRow.setReleaseId(rmiRow.getReleaseId() == null ? null : rmiRow.getReleaseId().getGuid());
    soapRow.setReleasePath(rmiRow.getReleasePath());
  }
}
