/*
 * Extends the integrated application bean with four fields: a page component flag, an enabled
 * boolean, an id pattern and a service type. registerTypeMappings registers this subclass and then
 * the parent's registration, which registers the parent's nested types in turn, so one call on a
 * Call covers the whole graph of beans.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * An integrated application with, besides the fields of PluggableComponentSoapDO, whether it needs a
 * page component, whether it is enabled, its object id pattern and its service type (SOAP or REST).
 */
public class PluggableComponent2SoapDO extends PluggableComponentSoapDO {
  /**
   * Kept as a string, like the parent's flags, while mEnabled is a real boolean.
   */
  private String mRequirePageComponent;
  private boolean mEnabled;
  private String mIdPattern;
  private String mServiceType;

  public String getRequirePageComponent() {
    return mRequirePageComponent;
  }

  public void setRequirePageComponent(String requirePageComponent) {
    mRequirePageComponent = requirePageComponent;
  }

  public boolean getEnabled() {
    return mEnabled;
  }

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public String getIdPattern() {
    return mIdPattern;
  }

  public void setIdPattern(String idPattern) {
    mIdPattern = idPattern;
  }

  public String getServiceType() {
    return mServiceType;
  }

  public void setServiceType(String serviceType) {
    mServiceType = serviceType;
  }

  public static void registerTypeMappings(Call call) {
    Class myClass = PluggableComponent2SoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // The parent's registration is needed because the inherited fields and arrays use types that
    // must also be mapped.
    PluggableComponentSoapDO.registerTypeMappings(call);
  }
}
