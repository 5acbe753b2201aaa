/*
 * Converts the server's VersionInformationList into a VersionInformationSoapList row by row,
 * through the shared VersionInformationSoapRowMarshaler, keeping the list's iteration order. A
 * single shared instance serves every caller. After the rows are set, AbstractSoapMarshaler's step
 * runs. The SOAP-to-RMI entry points throw SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.VersionInformationList;
import com.jalvinex.sf.server.services.core.VersionInformationRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a VersionInformationList into a VersionInformationSoapList; only RMI to SOAP is
 * supported.
 */
public class VersionInformationSoapListMarshaler extends AbstractSoapMarshaler {

  private static SoapMarshaler smInstance = new VersionInformationSoapListMarshaler();

  private VersionInformationSoapListMarshaler() {
  }

  public static SoapMarshaler getInstance() {
    return smInstance;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
    throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
  }

  protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    VersionInformationSoapList soapList = new VersionInformationSoapList();
    VersionInformationList rmiList = (VersionInformationList) rmiObject;
    protectedRmiToSoap(soapList, rmiList);
    return soapList;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    VersionInformationSoapList soapList = (VersionInformationSoapList) soapObject;
    VersionInformationList rmiList = (VersionInformationList) rmiObject;
    // Each element must be a VersionInformationRow, or the cast throws ClassCastException. An
    // exception from any row ends the whole conversion before the array is set.
    Iterator rmiRows = rmiList.iterator();
    List soapRows = new ArrayList();
    while (rmiRows.hasNext()) {
      VersionInformationRow rmiRow = (VersionInformationRow) rmiRows.next();
      soapRows.add(VersionInformationSoapRowMarshaler.getInstance().rmiToSoap(rmiRow));
    }
    // An empty server list gives a zero-length array; for three versions, the SOAP list carries
    // three rows in the same order.
    soapList.setDataRows((VersionInformationSoapRow[]) soapRows.toArray(new VersionInformationSoapRow[0]));
    // The superclass step runs last, with the same two list objects.
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
