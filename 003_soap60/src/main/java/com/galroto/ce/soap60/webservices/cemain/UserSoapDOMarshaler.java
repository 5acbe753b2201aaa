/*
 * Copies user fields in both directions between the SOAP-side UserSoapDO and the server-side
 * UserDO, through one shared instance. Each public method creates the target object and then calls
 * its protected counterpart. That counterpart copies this class's fields and then hands both
 * objects to ObjectSoapDOMarshaler, so the inherited fields are copied too. Subclasses can reuse
 * the protected methods on objects they created themselves.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.user.UserDO;

/**
 * Converts users both ways between UserSoapDO and UserDO.
 */
public class UserSoapDOMarshaler extends ObjectSoapDOMarshaler {

  /**
   * Created when the class loads. The private constructor leaves getInstance as the only way to
   * reach it, and this class adds no instance fields, so every caller shares the one object.
   */
  private static SoapMarshaler smInstance = new UserSoapDOMarshaler();

  private UserSoapDOMarshaler() {
  }

  public static SoapMarshaler getInstance() {
    return smInstance;
  }

  public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
    // A soapObject that is not a UserSoapDO fails here with ClassCastException, not
    // SoapMarshalingException.
    UserSoapDO soapDO = (UserSoapDO) soapObject;
    UserDO rmiDO = new UserDO();
    protectedSoapToRmi(soapDO, rmiDO);
    return rmiDO;
  }

  protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    UserSoapDO soapDO = (UserSoapDO) soapObject;
    UserDO rmiDO = (UserDO) rmiObject;
    rmiDO.setUsername(soapDO.getUsername());
    rmiDO.setFullName(soapDO.getFullName());
    rmiDO.setEmail(soapDO.getEmail());
    rmiDO.setAlternateEmail1(soapDO.getAlternateEmail1());
    rmiDO.setAlternateEmail2(soapDO.getAlternateEmail2());
    rmiDO.setAlternateEmail3(soapDO.getAlternateEmail3());
    rmiDO.setOrganization(soapDO.getOrganization());
    // The boolean properties change names across the boundary: they are superUser and
    // restrictedUser on the SOAP side, and isSuperUser and isRestrictedUser on UserDO.
    rmiDO.setIsSuperUser(soapDO.getSuperUser());
    rmiDO.setIsRestrictedUser(soapDO.getRestrictedUser());
    rmiDO.setLocale(soapDO.getLocale());
    rmiDO.setTimeZone(soapDO.getTimeZone());
    rmiDO.setLicenseType(soapDO.getLicenseType());
    rmiDO.setStatus(soapDO.getStatus());
    // The superclass copy runs last, after the user fields, and receives the same two objects.
    super.protectedSoapToRmi(soapObject, rmiObject);
  }

  public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
    UserSoapDO soapDO = new UserSoapDO();
    UserDO rmiDO = (UserDO) rmiObject;
    protectedRmiToSoap(soapDO, rmiDO);
    return soapDO;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    UserSoapDO soapDO = (UserSoapDO) soapObject;
    UserDO rmiDO = (UserDO) rmiObject;
    soapDO.setUsername(rmiDO.getUsername());
    soapDO.setFullName(rmiDO.getFullName());
    soapDO.setEmail(rmiDO.getEmail());
    soapDO.setAlternateEmail1(rmiDO.getAlternateEmail1());
    soapDO.setAlternateEmail2(rmiDO.getAlternateEmail2());
    soapDO.setAlternateEmail3(rmiDO.getAlternateEmail3());
    soapDO.setOrganization(rmiDO.getOrganization());
    soapDO.setSuperUser(rmiDO.getIsSuperUser());
    soapDO.setRestrictedUser(rmiDO.getIsRestrictedUser());
    soapDO.setLocale(rmiDO.getLocale());
    soapDO.setTimeZone(rmiDO.getTimeZone());
    soapDO.setLicenseType(rmiDO.getLicenseType());
    soapDO.setStatus(rmiDO.getStatus());
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
