/*
 * Bean for one entry in the site's list of integrated applications: the id as a guid string, the
 * name, description, base URL, prefix and an enabled flag. It is a short form of the full
 * descriptor bean and is filled by PluggableComponentSoapListMarshaler. registerTypeMappings makes
 * it encodable by an Axis Call under its SfQName.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One integrated application in the site's list of them.
 */
public class PluggableComponentSoapRow implements Serializable {
  /**
   * Holds the guid of the server key, which the list marshaler sets.
   */
  private String mId;
  private String mName;
  private String mDescription;
  private String mBaseurl;
  private String mPrefix;
  /**
   * A primitive boolean, so it reads false when nothing sets it.
   */
  private boolean mEnabled;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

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

  public String getPrefix() {
    return mPrefix;
  }

  public void setPrefix(String prefix) {
    mPrefix = prefix;
  }

  public boolean getEnabled() {
    return mEnabled;
  }

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public static void registerTypeMappings(Call call) {
    Class myClass = PluggableComponentSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
