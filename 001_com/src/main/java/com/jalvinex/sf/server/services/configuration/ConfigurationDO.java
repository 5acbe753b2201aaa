/*
 * Holds the site's settings as a plain mutable bean: each setter stores its value unchanged and
 * each getter returns it, with no checks or derived values. Fields never set keep Java defaults,
 * so strings read null, flags false and numbers 0. Because the getters are also read by name
 * through reflection, renaming one or changing its return type changes what those readers find
 * without breaking any direct caller.
 */
package com.jalvinex.sf.server.services.configuration;

/** Site configuration. Its getters are also read by name through reflection. */
public class ConfigurationDO {
  /**
   * Kept as an opaque string; nothing here parses or compares it, so callers get back exactly what
   * was set.
   */
  private String mVersion;
  private String mMTAHost;
  private String mApplicationHost;
  /**
   * The boolean settings from here on are independent fields; nothing makes one depend on another,
   * so any combination of them can be stored.
   */
  private boolean mIsHostedMode;
  private boolean mIsUsingExternalUserAuthentication;
  /**
   * The password rules are separate flags beside mRequirePasswordSecurity; nothing here makes the
   * specific rules depend on that flag.
   */
  private boolean mPasswordRequiresMixedCase;
  private boolean mPasswordRequiresNonAlphaNum;
  private boolean mPasswordRequiresNumber;
  private boolean mRequirePasswordSecurity;
  private boolean mAllowPasswordDictionaryWord;
  private boolean mNeedPermissionToViewFullUserDetails;
  /**
   * The three int settings take any value: a zero, negative or very large length is stored
   * unchanged, and a never-set value reads 0 just like an explicit 0.
   */
  private int mMinimumUsernameLength;
  private int mMinimumPasswordLength;
  private int mPasswordHistoryAge;
  private boolean mRequireAssociationOnDocumentCreate;
  private boolean mRequireArtifactToBeOpenOnDocumentAssociation;
  /**
   * The only String among the document settings, null until set; which values it may hold is not
   * checked here.
   */
  private String mAllowedAssociationTypeOnDocumentCreate;
  private boolean mProjectAccessEditable;
  private boolean mIsIntegrationServersCreationDisabled;

  public String getVersion() {
    return mVersion;
  }

  public void setVersion(String version) {
    mVersion = version;
  }

  /**
   * The getter keeps the upper-case acronym, so a lookup by method name must use getMTAHost
   * exactly as spelled.
   */
  public String getMTAHost() {
    return mMTAHost;
  }

  public void setMTAHost(String mtaHost) {
    mMTAHost = mtaHost;
  }

  public String getApplicationHost() {
    return mApplicationHost;
  }

  public void setApplicationHost(String applicationHost) {
    mApplicationHost = applicationHost;
  }

  /**
   * Flag getters here use a getIs prefix, not is, so a reflective lookup by method name must ask
   * for getIsHostedMode rather than isHostedMode.
   */
  public boolean getIsHostedMode() {
    return mIsHostedMode;
  }

  public void setIsHostedMode(boolean isHostedMode) {
    mIsHostedMode = isHostedMode;
  }

  public boolean getIsUsingExternalUserAuthentication() {
    return mIsUsingExternalUserAuthentication;
  }

  public void setIsUsingExternalUserAuthentication(boolean isUsingExternalUserAuthentication) {
    mIsUsingExternalUserAuthentication = isUsingExternalUserAuthentication;
  }

  public boolean getPasswordRequiresMixedCase() {
    return mPasswordRequiresMixedCase;
  }

  public void setPasswordRequiresMixedCase(boolean passwordRequiresMixedCase) {
    mPasswordRequiresMixedCase = passwordRequiresMixedCase;
  }

  public boolean getPasswordRequiresNonAlphaNum() {
    return mPasswordRequiresNonAlphaNum;
  }

  public void setPasswordRequiresNonAlphaNum(boolean passwordRequiresNonAlphaNum) {
    mPasswordRequiresNonAlphaNum = passwordRequiresNonAlphaNum;
  }

  public boolean getPasswordRequiresNumber() {
    return mPasswordRequiresNumber;
  }

  public void setPasswordRequiresNumber(boolean passwordRequiresNumber) {
    mPasswordRequiresNumber = passwordRequiresNumber;
  }

  public boolean getRequirePasswordSecurity() {
    return mRequirePasswordSecurity;
  }

  public void setRequirePasswordSecurity(boolean requirePasswordSecurity) {
    mRequirePasswordSecurity = requirePasswordSecurity;
  }

  public boolean getAllowPasswordDictionaryWord() {
    return mAllowPasswordDictionaryWord;
  }

  public void setAllowPasswordDictionaryWord(boolean allowPasswordDictionaryWord) {
    mAllowPasswordDictionaryWord = allowPasswordDictionaryWord;
  }

  public boolean getNeedPermissionToViewFullUserDetails() {
    return mNeedPermissionToViewFullUserDetails;
  }

  public void setNeedPermissionToViewFullUserDetails(boolean needPermissionToViewFullUserDetails) {
    mNeedPermissionToViewFullUserDetails = needPermissionToViewFullUserDetails;
  }

  public int getMinimumUsernameLength() {
    return mMinimumUsernameLength;
  }

  public void setMinimumUsernameLength(int minimumUsernameLength) {
    mMinimumUsernameLength = minimumUsernameLength;
  }

  public int getMinimumPasswordLength() {
    return mMinimumPasswordLength;
  }

  public void setMinimumPasswordLength(int minimumPasswordLength) {
    mMinimumPasswordLength = minimumPasswordLength;
  }

  public int getPasswordHistoryAge() {
    return mPasswordHistoryAge;
  }

  public void setPasswordHistoryAge(int passwordHistoryAge) {
    mPasswordHistoryAge = passwordHistoryAge;
  }

  public boolean getRequireAssociationOnDocumentCreate() {
    return mRequireAssociationOnDocumentCreate;
  }

  public void setRequireAssociationOnDocumentCreate(boolean requireAssociationOnDocumentCreate) {
    mRequireAssociationOnDocumentCreate = requireAssociationOnDocumentCreate;
  }

  public boolean getRequireArtifactToBeOpenOnDocumentAssociation() {
    return mRequireArtifactToBeOpenOnDocumentAssociation;
  }

  public void setRequireArtifactToBeOpenOnDocumentAssociation(boolean requireArtifactToBeOpenOnDocumentAssociation) {
    mRequireArtifactToBeOpenOnDocumentAssociation = requireArtifactToBeOpenOnDocumentAssociation;
  }

  public String getAllowedAssociationTypeOnDocumentCreate() {
    return mAllowedAssociationTypeOnDocumentCreate;
  }

  public void setAllowedAssociationTypeOnDocumentCreate(String allowedAssociationTypeOnDocumentCreate) {
    mAllowedAssociationTypeOnDocumentCreate = allowedAssociationTypeOnDocumentCreate;
  }

  public boolean getProjectAccessEditable() {
    return mProjectAccessEditable;
  }

  public void setProjectAccessEditable(boolean projectAccessEditable) {
    mProjectAccessEditable = projectAccessEditable;
  }

  /**
   * Uses the same getIs naming as getIsHostedMode; it reads false until set, so a fresh object
   * reports creation as not disabled.
   */
  public boolean getIsIntegrationServersCreationDisabled() {
    return mIsIntegrationServersCreationDisabled;
  }

  public void setIsIntegrationServersCreationDisabled(boolean isIntegrationServersCreationDisabled) {
    mIsIntegrationServersCreationDisabled = isIntegrationServersCreationDisabled;
  }
}
