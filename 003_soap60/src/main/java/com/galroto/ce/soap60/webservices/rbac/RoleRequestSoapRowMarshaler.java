/*
 * Copies one RoleRequestRow into a RoleRequestSoapRow field by field: the request id as a GUID
 * string, creator and last-modifier usernames and full names, created and modified dates, project
 * id, path and title, role id and type, and status, then calls the base-class step. getInstance
 * returns one instance made when the class loads; SOAP-to-RMI is not supported and throws.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.RoleRequestRow;

public class RoleRequestSoapRowMarshaler extends AbstractSoapMarshaler {
   private static SoapMarshaler smInstance = new RoleRequestSoapRowMarshaler();

   private RoleRequestSoapRowMarshaler() {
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

   /**
    * Expects a RoleRequestRow; another type fails with ClassCastException before any field is set.
    */
   public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
      RoleRequestSoapRow soapRow = new RoleRequestSoapRow();
      RoleRequestRow rmiRow = (RoleRequestRow)rmiObject;
      protectedRmiToSoap(soapRow, rmiRow);
      return soapRow;
   }

   @Override
   protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
      RoleRequestSoapRow soapRow = (RoleRequestSoapRow)soapObject;
      RoleRequestRow rmiRow = (RoleRequestRow)rmiObject;

      // Only the id is unwrapped through getGuid, so a null id throws NullPointerException, while
      // every other field is passed on exactly as the getter returns it, nulls included.
      soapRow.setId(rmiRow.getId().getGuid());
      soapRow.setCreatedByUserFullName(rmiRow.getCreatedByFullName());
      soapRow.setCreatedByUsername(rmiRow.getCreatedByUsername());
      soapRow.setCreatedDate(rmiRow.getCreatedDate());
      soapRow.setLastModifiedDate(rmiRow.getLastModifiedDate());
      soapRow.setLastModifiedUsername(rmiRow.getLastModifiedUsername());
      soapRow.setLastModifiedUserFullName(rmiRow.getLastModifiedUserFullName());
      soapRow.setProjectId(rmiRow.getProjectId());
      soapRow.setProjetPath(rmiRow.getProjetPath());
      soapRow.setProjetTitle(rmiRow.getProjetTitle());
      soapRow.setRoleId(rmiRow.getRoleId());
      soapRow.setRoleType(rmiRow.getRoleType());
      soapRow.setStatus(rmiRow.getStatus());
      // Runs the base-class step last, once all fields are filled.
      super.protectedRmiToSoap(soapObject, rmiObject);
   }
}
