/*
 * JavaBean that carries a project's configuration to an integrated application over Axis SOAP.
 * Axis serializes its getter and setter pairs as bean properties, so renaming one changes the name
 * used on the wire. registerTypeMappings has to run on each Call before that call is invoked, so
 * that this bean and the parameter beans nested in it can be serialized.
 */
package com.jalvinex.sf.server.common.pluggable;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * The project configuration sent to an integrated application over SOAP.
 */
public class IntegratedAppConfig implements Serializable {
  /**
   * The QName constructor takes the namespace first, so "qIntegratedAppConfig" is the namespace
   * and the class's full name is the local part.
   */
  public static final QName QNAME =
      new QName("qIntegratedAppConfig", "com.jalvinex.sf.server.common.pluggable.IntegratedAppConfig");

  private String mProjectId;
  private String mProjectName;
  private String mProjectUrl;
  private String mParentProjectId;
  private String mUserId;
  /**
   * The parameters sent with the configuration; the field stays null until it is set.
   */
  private IntegratedAppConfigParamDO[] mConfigParam;
  /**
   * Exposed as the bean property "template" through isTemplate.
   */
  private boolean mTemplate;

  public String getProjectId() {
    return mProjectId;
  }

  public void setProjectId(String projectId) {
    mProjectId = projectId;
  }

  public String getProjectName() {
    return mProjectName;
  }

  public void setProjectName(String projectName) {
    mProjectName = projectName;
  }

  public String getProjectUrl() {
    return mProjectUrl;
  }

  public void setProjectUrl(String projectUrl) {
    mProjectUrl = projectUrl;
  }

  public String getParentProjectId() {
    return mParentProjectId;
  }

  public void setParentProjectId(String parentProjectId) {
    mParentProjectId = parentProjectId;
  }

  public String getUserId() {
    return mUserId;
  }

  public void setUserId(String userId) {
    mUserId = userId;
  }

  public IntegratedAppConfigParamDO[] getConfigParam() {
    return mConfigParam;
  }

  public void setConfigParam(IntegratedAppConfigParamDO[] configParam) {
    mConfigParam = configParam;
  }

  public boolean isTemplate() {
    return mTemplate;
  }

  public void setTemplate(boolean template) {
    mTemplate = template;
  }

  /**
   * Registers the bean mappings of this class and its parameters on a call.
   *
   * @param call the call that sends the configuration
   */
  public static void registerTypeMappings(Call call) {
    Class<?> cls = IntegratedAppConfig.class;
    call.registerTypeMapping(cls, QNAME, new BeanSerializerFactory(cls, QNAME), new BeanDeserializerFactory(cls, QNAME));
    // Also registers the parameter bean, because mConfigParam holds an array of them.
    IntegratedAppConfigParamDO.registerTypeMappings(call);
  }
}
