/*
 * Builds a UserSoapList from the server's UserList. It converts each row with the shared
 * UserSoapRowMarshaler, in iteration order, then runs AbstractSoapMarshaler's step. Both
 * SOAP-to-RMI methods throw SoapMarshalingException as soon as they are called.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts a user list (also a group or role member list) into a UserSoapList; only RMI to
 * SOAP is supported.
 */
public class UserSoapListMarshaler extends AbstractSoapMarshaler {

  private static SoapMarshaler smInstance = new UserSoapListMarshaler();

  private UserSoapListMarshaler() {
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
    UserSoapList soapList = new UserSoapList();
    UserList rmiList = (UserList) rmiObject;
    protectedRmiToSoap(soapList, rmiList);
    return soapList;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    UserSoapList soapList = (UserSoapList) soapObject;
    UserList rmiList = (UserList) rmiObject;
    Iterator rmiRows = rmiList.iterator();
    // Rows are collected in a List and then copied into a typed array. An empty UserList therefore
    // gives a zero-length array rather than null. Any row that fails to convert stops the whole
    // list.
    List soapRows = new ArrayList();
    while (rmiRows.hasNext()) {
      UserRow rmiRow = (UserRow) rmiRows.next();
      soapRows.add(UserSoapRowMarshaler.getInstance().rmiToSoap(rmiRow));
    }
    // Passing a UserSoapRow[0] to toArray yields an array of that element type, which both the
    // cast and the bean's typed setter require.
    soapList.setDataRows((UserSoapRow[]) soapRows.toArray(new UserSoapRow[0]));
    // Runs after the rows are set and hands both lists to AbstractSoapMarshaler's own step.
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
