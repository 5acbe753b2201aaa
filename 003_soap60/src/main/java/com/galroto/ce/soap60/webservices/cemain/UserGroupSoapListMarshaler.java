/*
 * Builds a UserGroupSoapList from a GroupList by passing each GroupRow to the shared
 * UserGroupSoapRowMarshaler and collecting the results into an array. rmiToSoap makes the empty
 * list and protectedRmiToSoap fills it. Both SOAP-to-RMI methods throw SoapMarshalingException
 * without reading their argument.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a GroupList into a UserGroupSoapList; only RMI to SOAP is supported.
 */
public class UserGroupSoapListMarshaler extends AbstractSoapMarshaler {

  private static SoapMarshaler smInstance = new UserGroupSoapListMarshaler();

  private UserGroupSoapListMarshaler() {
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
    UserGroupSoapList soapList = new UserGroupSoapList();
    // The argument must be a GroupList; any other type fails here with ClassCastException.
    GroupList rmiList = (GroupList) rmiObject;
    protectedRmiToSoap(soapList, rmiList);
    return soapList;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    UserGroupSoapList soapList = (UserGroupSoapList) soapObject;
    GroupList rmiList = (GroupList) rmiObject;
    Iterator rmiRows = rmiList.iterator();
    List soapRows = new ArrayList();
    // Rows keep the iterator's order: three groups give three rows in that order, and an empty
    // GroupList gives a zero-length array rather than null.
    while (rmiRows.hasNext()) {
      GroupRow rmiRow = (GroupRow) rmiRows.next();
      soapRows.add(UserGroupSoapRowMarshaler.getInstance().rmiToSoap(rmiRow));
    }
    soapList.setDataRows((UserGroupSoapRow[]) soapRows.toArray(new UserGroupSoapRow[0]));
    // Runs only after the rows are set, on the same pair of objects.
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
