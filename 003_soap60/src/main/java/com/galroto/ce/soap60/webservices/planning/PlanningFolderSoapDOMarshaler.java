/*
 * Singleton that converts planning folders in both directions: FolderSoapDOMarshaler first copies
 * the shared folder fields, then this class copies dates, status, capacity and release. The
 * release is the one field that changes form, a string id on the SOAP side and a ReleaseKey on the
 * RMI side. PlanningFolderSummarySoapDOMarshaler reuses protectedRmiToSoap to fill a summary
 * object.
 */
package com.galroto.ce.soap60.webservices.planning;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapDOMarshaler;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.types.ReleaseKey;

/**
 * Marshaler (singleton) between PlanningFolderSoapDO and PlanningFolderDO. A missing or empty
 * release id stands for no release.
 */
public class PlanningFolderSoapDOMarshaler extends FolderSoapDOMarshaler {

  private static SoapMarshaler smInstance = new PlanningFolderSoapDOMarshaler();

  private PlanningFolderSoapDOMarshaler() {
  }

  public static SoapMarshaler getInstance() {
    return smInstance;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
    PlanningFolderDO rmiDO = new PlanningFolderDO();
    protectedSoapToRmi(soapObject, rmiDO);
    return rmiDO;
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    PlanningFolderSoapDO soapDO = new PlanningFolderSoapDO();
    // Creating the object here and filling it in protectedRmiToSoap lets a subclass object such as
    // the summary be filled by the same method.
    protectedRmiToSoap(soapDO, rmiObject);
    return soapDO;
  }

  protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    // The parent copy runs first, so the fields set below win if the parent also set any of them.
    super.protectedSoapToRmi(soapObject, rmiObject);
    PlanningFolderSoapDO soapDO = (PlanningFolderSoapDO) soapObject;
    PlanningFolderDO rmiDO = (PlanningFolderDO) rmiObject;
    rmiDO.setStartDate(soapDO.getStartDate());
    rmiDO.setEndDate(soapDO.getEndDate());
    rmiDO.setStatus(soapDO.getStatus());
    rmiDO.setCapacity(soapDO.getCapacity());
    // A null or empty string yields no release key; any other string is wrapped as given, with no
    // check that it names a release.
    rmiDO.setReleaseId(StringUtil.isEmpty(soapDO.getReleaseId()) ? null
        : new ReleaseKey(soapDO.getReleaseId()));
  }

  /** Also used for the summary, whose SOAP object is a PlanningFolderSoapDO too. */
  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    super.protectedRmiToSoap(soapObject, rmiObject);
    PlanningFolderSoapDO soapDO = (PlanningFolderSoapDO) soapObject;
    PlanningFolderDO rmiDO = (PlanningFolderDO) rmiObject;
    soapDO.setStartDate(rmiDO.getStartDate());
    soapDO.setEndDate(rmiDO.getEndDate());
    soapDO.setStatus(rmiDO.getStatus());
    soapDO.setCapacity(rmiDO.getCapacity());
    // The reverse direction maps a null key to null, not to an empty string, so a folder sent in
    // with an empty release id comes back with a null one.
    soapDO.setReleaseId(rmiDO.getReleaseId() == null ? null : rmiDO.getReleaseId().getGuid());
  }
}
