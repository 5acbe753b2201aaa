package com.jalvinex.sf.server.apps.search;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Carries a one-time token and the application base URL as an Axis bean, the same way
 * AuthenticationInfo carries a login token.
 */
public class RBACInfo implements Serializable{

  private String mOneTimeToken;

  private String mIntegratedAppBaseUrl;

  /**
   * @return String the oneTimeToken
   */
  public String getOneTimeToken() {
    return mOneTimeToken;
  }

  /**
   * @param oneTimeToken the oneTimeToken
   */
  public void setOneTimeToken(String oneTimeToken) {
    this.mOneTimeToken = oneTimeToken;
  }

  /**
   * @return String the mIntegratedAppBaseUrl
   */
  public String getIntegratedAppBaseUrl() {
    return mIntegratedAppBaseUrl;
  }

  /**
   * @param integratedAppBaseUrl the base url to the Integrated Application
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
    Class myClass = RBACInfo.class;
    // Both sides must register this same QName, or the bean is not recognised when it comes off
    // the wire.
    QName qn = new QName("qRBACInfo", 
                         "com.jalvinex.sf.server.apps.search.RBACInfo");
    // Register on every Call that passes an RBACInfo; the bean factories use the public getters
    // and setters.
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), 
                             new BeanDeserializerFactory(myClass, qn));
  }
  
  
}
