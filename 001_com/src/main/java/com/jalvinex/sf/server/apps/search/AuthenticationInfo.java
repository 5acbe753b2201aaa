package com.jalvinex.sf.server.apps.search;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * An object used to pass back Integrated Application info. when web pages are requested.
 */
public class AuthenticationInfo implements Serializable {

  /**
   * Held as plain bean properties so the Axis bean serializer registered below can map them
   * through the public getters and setters.
   */
  private String mLoginToken;

  private String mIntegratedAppBaseUrl;

  /**
   * Constructor for AuthenticationInfo.
   *
   */
  public AuthenticationInfo() {}

  /**
   * Gets the authentication token used for the Integrated Application.
   * 
   * @return the Authentication token for the Integrated Application.
   */
  public String getLoginToken() {
    return mLoginToken;
  }

  /**
   * Sets the authentication token used for the Integrated Application.
   * 
   * @param loginToken The Authentication token for the Integrated Application.
   */
  public void setLoginToken(String loginToken) {
    this.mLoginToken = loginToken;
  }

  /**
   * Gets the base url to the Integrated Application.
   * 
   * @return the base url to the Integrated Application.
   */
  public String getIntegratedAppBaseUrl() {
    return mIntegratedAppBaseUrl;
  }

  /**
   * Sets the base url to the Integrated Application.
   * 
   * @param integratedAppBaseUrl The base url to the Integrated Application.
   */
  public void setIntegratedAppBaseUrl(String integratedAppBaseUrl) {
    this.mIntegratedAppBaseUrl = integratedAppBaseUrl;
  }
  
  /**
   * This method registers the typemapping
   *
   * @param call Parameter Call
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = AuthenticationInfo.class;
    // The namespace and local part must match the QName the other end registers, or Axis cannot
    // map the bean on either side.
    QName qn = new QName("qAuthenticationInfo", 
                         "com.jalvinex.sf.server.apps.search.AuthenticationInfo");
    // Needs to run on each Call before it sends or receives an AuthenticationInfo, or Axis has no
    // serializer for this type.
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), 
                             new BeanDeserializerFactory(myClass, qn));
  }
  
}
