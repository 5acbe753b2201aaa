/*
 * Holds one user as a data object built on the shared ObjectDO: login name, display name, a main
 * email and three alternates, organization, role flags, locale, time zone, license type, status
 * and the date of the last password change. Fields are set and read as given; getType reports the
 * user object type, and key() casts the inherited id to a UserKey.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserType;

import java.util.Date;

/** A user; a null last password change means the password was never changed. */
public class UserDO extends ObjectDO {
  private String mUsername;
  private String mFullName;
  private String mEmail;
  /**
   * The three alternate emails are fixed numbered slots, not a list, and any of them may stay
   * null.
   */
  private String mAlternateEmail1;
  private String mAlternateEmail2;
  private String mAlternateEmail3;
  private String mOrganization;
  /**
   * Primitive flags read false by default, so a new object is neither super nor restricted until
   * set; nothing here stops both from being true.
   */
  private boolean mIsSuperUser;
  private boolean mIsRestrictedUser;
  /**
   * Locale and time zone are kept as plain strings; nothing here parses or validates them.
   */
  private String mLocale;
  private String mTimeZone;
  private String mLicenseType;
  private String mStatus;
  /**
   * The setter keeps the caller's Date object rather than a copy.
   */
  private Date mLastPasswordChange;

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

  public boolean getIsSuperUser() {
    return mIsSuperUser;
  }

  public void setIsSuperUser(boolean isSuperUser) {
    mIsSuperUser = isSuperUser;
  }

  public boolean getIsRestrictedUser() {
    return mIsRestrictedUser;
  }

  public void setIsRestrictedUser(boolean isRestrictedUser) {
    mIsRestrictedUser = isRestrictedUser;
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

  public Date getLastPasswordChange() {
    return mLastPasswordChange;
  }

  public void setLastPasswordChange(Date lastPasswordChange) {
    mLastPasswordChange = lastPasswordChange;
  }

  @Override
  public ObjectType getType() {
    return UserType.getType();
  }

  public UserKey key() {
    // The cast throws ClassCastException for any other key type and returns null when no id is
    // set.
    return (UserKey) getId();
  }
}
