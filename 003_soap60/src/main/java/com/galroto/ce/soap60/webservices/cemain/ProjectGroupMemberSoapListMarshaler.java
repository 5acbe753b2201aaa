/*
 * Builds a ProjectGroupMemberSoapList from a ProjectMemberList by turning each ProjectMemberRow
 * into a SOAP row through ProjectGroupMemberSoapRowMarshaler; each marshaler is used through one
 * shared instance. rmiToSoap makes the empty target and protectedRmiToSoap fills it. Both
 * SOAP-to-RMI methods throw SoapMarshalingException at once.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts the member list of a project group into a ProjectGroupMemberSoapList; only RMI to
 * SOAP is supported.
 */
public class ProjectGroupMemberSoapListMarshaler extends AbstractSoapMarshaler {

  /**
   * Built once at class load; the private constructor leaves getInstance as the only way to reach
   * it, and this class keeps no per-call fields of its own.
   */
  private static SoapMarshaler smInstance = new ProjectGroupMemberSoapListMarshaler();

  private ProjectGroupMemberSoapListMarshaler() {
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
    ProjectGroupMemberSoapList soapList = new ProjectGroupMemberSoapList();
    ProjectMemberList rmiList = (ProjectMemberList) rmiObject;
    protectedRmiToSoap(soapList, rmiList);
    return soapList;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    ProjectGroupMemberSoapList soapList = (ProjectGroupMemberSoapList) soapObject;
    ProjectMemberList rmiList = (ProjectMemberList) rmiObject;
    // Rows keep the iterator's order: two members give an array of two rows in that order, and an
    // empty list gives a zero-length array, not null.
    Iterator rmiRows = rmiList.iterator();
    List soapRows = new ArrayList();
    while (rmiRows.hasNext()) {
      ProjectMemberRow rmiRow = (ProjectMemberRow) rmiRows.next();
      soapRows.add(ProjectGroupMemberSoapRowMarshaler.getInstance().rmiToSoap(rmiRow));
    }
    // The cast holds because toArray returns an array of the runtime type passed in, reusing the
    // empty array only when the list is empty.
    soapList.setDataRows((ProjectGroupMemberSoapRow[]) soapRows.toArray(new ProjectGroupMemberSoapRow[0]));
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
