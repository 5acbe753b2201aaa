/*
 * Bean that carries an integrated application's full descriptor over SOAP: names, several URLs, a
 * prefix, requirement flags kept as strings, four pce fields, and arrays of configuration
 * parameters and permissions. PluggableComponentSoapDOMarshaler fills it from the server
 * PluggableComponentDO and copies it back, field for field, except that two properties have
 * different names on the server side. registerTypeMappings registers this class, its ObjectSoapDO
 * base and both nested element types, so calling it once on an Axis Call prepares every bean this
 * one refers to.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDO;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * An integrated application: its descriptors' fields, flags as "true" or "false".
 */
public class PluggableComponentSoapDO extends ObjectSoapDO implements Serializable {
  private String mName;
  private String mDescription;
  private String mBaseurl;
  private String mGourl;
  private String mEndpoint;
  private String mAdminurl;
  private String mPrefix;
  /**
   * The marshaler maps this field to the server's prefixinxml property, not to a property of the
   * same name.
   */
  private String mRequirePrefixProject;
  /**
   * The marshaler maps this field to the server's isScmRequired property.
   */
  private String mRequireSCMIntegration;
  /**
   * The marshaler copies the four pce fields as plain strings in both directions, with no checks.
   */
  private String mPceInputType;
  private String mPceResultFormat;
  private String mPceDescription;
  private String mPceTitle;
  /**
   * May arrive null from a SOAP client, and the marshaler then reads it as an empty array. In the
   * other direction it always receives a new array sized to the server's list.
   */
  private PluggableComponentParameterSoapDO[] mConfigParameters;
  private PluggablePermissionSoapDO[] mPermissions;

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

  public String getPrefix() {
    return mPrefix;
  }

  public void setPrefix(String prefix) {
    mPrefix = prefix;
  }

  public String getRequirePrefixProject() {
    return mRequirePrefixProject;
  }

  public void setRequirePrefixProject(String requirePrefixProject) {
    mRequirePrefixProject = requirePrefixProject;
  }

  public String getRequireSCMIntegration() {
    return mRequireSCMIntegration;
  }

  public void setRequireSCMIntegration(String requireSCMIntegration) {
    mRequireSCMIntegration = requireSCMIntegration;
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

  public PluggableComponentParameterSoapDO[] getConfigParameters() {
    return mConfigParameters;
  }

  public void setConfigParameters(PluggableComponentParameterSoapDO[] configParameters) {
    mConfigParameters = configParameters;
  }

  public PluggablePermissionSoapDO[] getPermissions() {
    return mPermissions;
  }

  public void setPermissions(PluggablePermissionSoapDO[] permissions) {
    mPermissions = permissions;
  }

  public static void registerTypeMappings(Call call) {
    Class myClass = PluggableComponentSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // The base ObjectSoapDO mappings are registered as well, because the inherited fields are part
    // of the serialized bean.
    ObjectSoapDO.registerTypeMappings(call);
    PluggableComponentParameterSoapDO.registerTypeMappings(call);
    PluggablePermissionSoapDO.registerTypeMappings(call);
  }
}
