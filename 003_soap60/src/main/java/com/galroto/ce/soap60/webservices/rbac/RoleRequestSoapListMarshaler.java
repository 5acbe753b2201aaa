/*
 * Turns a RoleRequestList of RoleRequestRow into a RoleRequestSoapList, delegating each row to the
 * shared RoleRequestSoapRowMarshaler and keeping list order; both SOAP-to-RMI methods throw.
 * getInstance returns one instance made when the class loads, which keeps no per-call state.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.RoleRequestList;
import com.jalvinex.sf.server.services.core.RoleRequestRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoleRequestSoapListMarshaler extends AbstractSoapMarshaler {
   private static SoapMarshaler smInstance = new RoleRequestSoapListMarshaler();

   private RoleRequestSoapListMarshaler() {
   }

   public static SoapMarshaler getInstance() {
      return smInstance;
   }

   public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
      throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
   }

   @Override
   protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
      throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
   }

   public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
      RoleRequestSoapList soapList = new RoleRequestSoapList();
      // The generic type argument is not checked at runtime; a list holding other element types
      // fails only at the row cast inside the loop.
      RoleRequestList<RoleRequestRow> rmiList = (RoleRequestList<RoleRequestRow>)rmiObject;
      protectedRmiToSoap(soapList, rmiList);
      return soapList;
   }

   @Override
   protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
      RoleRequestSoapList soapList = (RoleRequestSoapList)soapObject;
      RoleRequestList<RoleRequestRow> rmiList = (RoleRequestList<RoleRequestRow>)rmiObject;

      // Process each object within the RMI list
      Iterator rmiRows = rmiList.iterator();
      List soapRows = new ArrayList();
      RoleRequestRow rmiRow;
      RoleRequestSoapRow soapRow;

      // A failure on any one row aborts the whole list; an empty list gives an empty array.
      while (rmiRows.hasNext()) {
         rmiRow = (RoleRequestRow)rmiRows.next();
         soapRow = (RoleRequestSoapRow)RoleRequestSoapRowMarshaler.getInstance().rmiToSoap(rmiRow);

         soapRows.add(soapRow);
      }

      // The zero-length array lets toArray allocate a RoleRequestSoapRow[] of the right size for
      // the cast.
      soapList.setDataRows((RoleRequestSoapRow[])soapRows.toArray(new RoleRequestSoapRow[0]));
      // Hands the list pair to the base class only after the data rows are set.
      super.protectedRmiToSoap(soapObject, rmiObject);
   }
}
