/*
 * Bean for one link between an integrated application and a project, sent over SOAP as four
 * strings: the application id, the project id, the project path and the id of the link itself.
 * registerTypeMappings lets an Axis Call encode and decode it as a bean under the QName from
 * SfQName.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One integrated application enabled in a project: the application, the project and the link
 * between them (projIntegratedAppId).
 */
public class LinkPluggableComponentSoapRow implements Serializable {
  private String mIntegratedAppId;
  private String mProjectId;
  private String mProjectPathString;
  /**
   * Identifies the link itself, while mIntegratedAppId and mProjectId identify the two things it
   * joins.
   */
  private String mProjIntegratedAppId;

  public String getIntegratedAppId() {
    return mIntegratedAppId;
  }

  public void setIntegratedAppId(String integratedAppId) {
    mIntegratedAppId = integratedAppId;
  }

  public String getProjectId() {
    return mProjectId;
  }

  public void setProjectId(String projectId) {
    mProjectId = projectId;
  }

  public String getProjectPathString() {
    return mProjectPathString;
  }

  public void setProjectPathString(String projectPathString) {
    mProjectPathString = projectPathString;
  }

  public String getProjIntegratedAppId() {
    return mProjIntegratedAppId;
  }

  public void setProjIntegratedAppId(String projIntegratedAppId) {
    mProjIntegratedAppId = projIntegratedAppId;
  }

  /**
   * Registers only this class, since it has no nested bean types that need their own mappings.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = LinkPluggableComponentSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
