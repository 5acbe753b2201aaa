/*
 * A SOAP bean for one changed file: its name, version and status as strings, which
 * ScmFileSoapListMarshaler copies unchanged in both directions. registerTypeMappings maps only
 * this class, because the bean holds no other bean types.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A file that a commit changed.
 */
public class ScmFileSoapRow implements Serializable {

  private String mFilename;
  private String mVersion;
  /**
   * A plain string on both sides; the marshaler neither checks nor converts it.
   */
  private String mStatus;

  public String getFilename() {
    return mFilename;
  }

  public void setFilename(String filename) {
    mFilename = filename;
  }

  public String getVersion() {
    return mVersion;
  }

  public void setVersion(String version) {
    mVersion = version;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = ScmFileSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
