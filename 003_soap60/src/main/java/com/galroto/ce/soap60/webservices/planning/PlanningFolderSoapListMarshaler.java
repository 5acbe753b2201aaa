/*
 * Turns a PlanningFolderList into a SOAP list by passing each element through
 * PlanningFolderSoapRowMarshaler and collecting the rows into an array in the same order. Only the
 * RMI-to-SOAP direction works; soapToRmi always throws.
 */
package com.galroto.ce.soap60.webservices.planning;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.planning.PlanningFolderList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Marshals a PlanningFolderList into a PlanningFolderSoapList (singleton), keeping the order of
 * the rows.
 */
public class PlanningFolderSoapListMarshaler extends AbstractSoapMarshaler {

  private static SoapMarshaler smInstance = new PlanningFolderSoapListMarshaler();

  private PlanningFolderSoapListMarshaler() {
  }

  public static SoapMarshaler getInstance() {
    return smInstance;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
    throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    List soapRows = new ArrayList();
    for (Iterator it = ((PlanningFolderList) rmiObject).iterator(); it.hasNext();) {
      // Each element must be a PlanningFolderRow, since the row marshaler casts to it; any other
      // element fails with a ClassCastException.
      soapRows.add(PlanningFolderSoapRowMarshaler.getInstance().rmiToSoap(it.next()));
    }
    PlanningFolderSoapList soapList = new PlanningFolderSoapList();
    // An empty list gives a zero-length array, not null.
    soapList.setDataRows(
        (PlanningFolderSoapRow[]) soapRows.toArray(new PlanningFolderSoapRow[0]));
    return soapList;
  }
}
