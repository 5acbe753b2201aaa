/*
 * Carries one user's account data across the SOAP interface as a JavaBean: thirteen private fields
 * exposed through getter and setter pairs, which Axis's bean serializer reads and writes by
 * property name. UserSoapDOMarshaler fills it from, or copies it into, the server's UserDO.
 * registerTypeMappings must run on a Call before that Call can send or receive one.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for a user.
 */
public class UserSoapDO extends ObjectSoapDO implements Serializable {

  /**
   * These fields only hold the values. The XML element names come from the accessor names
   * (username, fullName and so on), not from the m-prefixed field names, so renaming a getter or
   * setter changes the wire format.
   */
  private String mUsername;
  private String mFullName;
  private String mEmail;
  /**
   * The three alternate addresses are separate fields, not an array. Each is copied one to one to
   * the same-numbered field of UserDO, and any of them may be null.
   */
  private String mAlternateEmail1;
  private String mAlternateEmail2;
  private String mAlternateEmail3;
  private String mOrganization;
  /**
   * Primitive booleans default to false, so a user built without setting them is sent as neither
   * super user nor restricted user; there is no null state.
   */
  private boolean mSuperUser;
  private boolean mRestrictedUser;
  private String mLocale;
  private String mTimeZone;
  private String mLicenseType;
  private String mStatus;

  public String getUsername() {
    return mUsername;
  }

  public void setUsername(String username) {
    mUsername = username;
  }

  public String getFullName() {
    return mFullName;
  }

  public void setFullName(String fullName) {
    mFullName = fullName;
  }

  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  public String getAlternateEmail1() {
    return mAlternateEmail1;
  }

  public void setAlternateEmail1(String alternateEmail1) {
    mAlternateEmail1 = alternateEmail1;
  }

  public String getAlternateEmail2() {
    return mAlternateEmail2;
  }

  public void setAlternateEmail2(String alternateEmail2) {
    mAlternateEmail2 = alternateEmail2;
  }

  public String getAlternateEmail3() {
    return mAlternateEmail3;
  }

  public void setAlternateEmail3(String alternateEmail3) {
    mAlternateEmail3 = alternateEmail3;
  }

  public String getOrganization() {
    return mOrganization;
  }

  public void setOrganization(String organization) {
    mOrganization = organization;
  }

  /**
   * Uses the get prefix rather than is for a boolean. Bean introspection accepts both, so the
   * property is still superUser, matching setSuperUser.
   */
  public boolean getSuperUser() {
    return mSuperUser;
  }

  public void setSuperUser(boolean superUser) {
    mSuperUser = superUser;
  }

  public boolean getRestrictedUser() {
    return mRestrictedUser;
  }

  public void setRestrictedUser(boolean restrictedUser) {
    mRestrictedUser = restrictedUser;
  }

  public String getLocale() {
    return mLocale;
  }

  public void setLocale(String locale) {
    mLocale = locale;
  }

  public String getTimeZone() {
    return mTimeZone;
  }

  public void setTimeZone(String timeZone) {
    mTimeZone = timeZone;
  }

  public String getLicenseType() {
    return mLicenseType;
  }

  public void setLicenseType(String licenseType) {
    mLicenseType = licenseType;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    // Registers this class under the QName from SfQName, then runs ObjectSoapDO's registration on
    // the same Call; only the Call passed in gains the mappings.
    Class myClass = UserSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    ObjectSoapDO.registerTypeMappings(call);
  }
}
