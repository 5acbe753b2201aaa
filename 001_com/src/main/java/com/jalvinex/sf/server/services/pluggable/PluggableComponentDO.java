/*
 * Holds everything known about one integrated application: its URLs, its service settings and its
 * flags as strings, plus four arrays of nested objects. These are its configuration parameters,
 * permissions, snippets and resource bundles. The arrays start empty rather than null, so a loop
 * over a freshly built object finds nothing instead of failing, but a setter given null brings the
 * null back. getType looks up the object type by name through ObjectType.findObjectType, and key()
 * narrows the inherited id to a PluggableComponentKey.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.PluggableComponentKey;

/**
 * An integrated application (pluggable component) as its application and deployment descriptors
 * describe it: flags are the strings "true" or "false".
 */
public class PluggableComponentDO extends ObjectDO {
  private String mName;
  private String mDescription;
  private String mBaseurl;
  private String mGourl;
  private String mEndpoint;
  private String mAdminurl;
  private String mServiceType;
  private String mPrefix;
  private String mPrefixinxml;
  /**
   * Test it by comparing the text with equals rather than by truth value. The field stays null
   * until it is set, and Boolean.parseBoolean would read both null and any unexpected text as
   * false. The same holds for mIsPageComponentRequired.
   */
  private String mIsScmRequired;
  private String mIdPattern;
  private String mIsPageComponentRequired;
  private String mPceInputType;
  private String mPceResultFormat;
  private String mPceDescription;
  private String mPceTitle;
  /**
   * Null until setIconKey is called.
   */
  private StoredFileKey mIconKey;
  /**
   * Unlike the string flags above, this is a real boolean, and it is false until setEnabled(true)
   * is called.
   */
  private boolean mEnabled;
  /**
   * This array and the three below start at zero length. Each getter returns the stored array
   * itself, so writing into its elements changes this object, and passing null to a setter removes
   * the empty-array default.
   */
  private PluggableComponentParameterDO[] mConfigParameters = new PluggableComponentParameterDO[0];
  private PluggablePermissionDO[] mPermissions = new PluggablePermissionDO[0];
  private PluggableComponentSnippetDO[] mSnippetParameters = new PluggableComponentSnippetDO[0];
  private IntegratedAppResourceBundleDO[] mResourceBundles = new IntegratedAppResourceBundleDO[0];

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public String getBaseurl() {
    return mBaseurl;
  }

  public void setBaseurl(String baseurl) {
    mBaseurl = baseurl;
  }

  public String getGourl() {
    return mGourl;
  }

  public void setGourl(String gourl) {
    mGourl = gourl;
  }

  public String getEndpoint() {
    return mEndpoint;
  }

  public void setEndpoint(String endpoint) {
    mEndpoint = endpoint;
  }

  public String getAdminurl() {
    return mAdminurl;
  }

  public void setAdminurl(String adminurl) {
    mAdminurl = adminurl;
  }

  public String getServiceType() {
    return mServiceType;
  }

  public void setServiceType(String serviceType) {
    mServiceType = serviceType;
  }

  public String getPrefix() {
    return mPrefix;
  }

  public void setPrefix(String prefix) {
    mPrefix = prefix;
  }

  public String getPrefixinxml() {
    return mPrefixinxml;
  }

  public void setPrefixinxml(String prefixinxml) {
    mPrefixinxml = prefixinxml;
  }

  public String getIsScmRequired() {
    return mIsScmRequired;
  }

  public void setIsScmRequired(String isScmRequired) {
    mIsScmRequired = isScmRequired;
  }

  public String getIdPattern() {
    return mIdPattern;
  }

  public void setIdPattern(String idPattern) {
    mIdPattern = idPattern;
  }

  public String getIsPageComponentRequired() {
    return mIsPageComponentRequired;
  }

  public void setIsPageComponentRequired(String isPageComponentRequired) {
    mIsPageComponentRequired = isPageComponentRequired;
  }

  public String getPceInputType() {
    return mPceInputType;
  }

  public void setPceInputType(String pceInputType) {
    mPceInputType = pceInputType;
  }

  public String getPceResultFormat() {
    return mPceResultFormat;
  }

  public void setPceResultFormat(String pceResultFormat) {
    mPceResultFormat = pceResultFormat;
  }

  public String getPceDescription() {
    return mPceDescription;
  }

  public void setPceDescription(String pceDescription) {
    mPceDescription = pceDescription;
  }

  public String getPceTitle() {
    return mPceTitle;
  }

  public void setPceTitle(String pceTitle) {
    mPceTitle = pceTitle;
  }

  public StoredFileKey getIconKey() {
    return mIconKey;
  }

  public void setIconKey(StoredFileKey iconKey) {
    mIconKey = iconKey;
  }

  public boolean getEnabled() {
    return mEnabled;
  }

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public PluggableComponentParameterDO[] getConfigParameters() {
    return mConfigParameters;
  }

  public void setConfigParameters(PluggableComponentParameterDO[] configParameters) {
    mConfigParameters = configParameters;
  }

  public PluggablePermissionDO[] getPermissions() {
    return mPermissions;
  }

  public void setPermissions(PluggablePermissionDO[] permissions) {
    mPermissions = permissions;
  }

  public PluggableComponentSnippetDO[] getSnippetParameters() {
    return mSnippetParameters;
  }

  public void setSnippetParameters(PluggableComponentSnippetDO[] snippetParameters) {
    mSnippetParameters = snippetParameters;
  }

  public IntegratedAppResourceBundleDO[] getResourceBundles() {
    return mResourceBundles;
  }

  public void setResourceBundles(IntegratedAppResourceBundleDO[] resourceBundles) {
    mResourceBundles = resourceBundles;
  }

  public ObjectType getType() {
    // Resolves the type by its constant name on every call, unlike the DOs that call a static
    // getType on a type class.
    return ObjectType.findObjectType(IntegratedApplicationConstants.PLUGGABLE_COMPONENT);
  }

  public PluggableComponentKey key() {
    // The cast throws ClassCastException if the inherited id holds some other key type, while a
    // null id passes the cast and null is returned.
    return (PluggableComponentKey) getId();
  }
}
