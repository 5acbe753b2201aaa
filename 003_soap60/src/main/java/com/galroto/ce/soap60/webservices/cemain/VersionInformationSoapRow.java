/*
 * Describes one version of an object for SOAP: its id string, version number, creator and creation
 * time. It is a bean for Axis's bean serializer, registered on a Call either alone or together
 * with VersionInformationSoapList.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One version of an object.
 */
public class VersionInformationSoapRow implements Serializable {

  private String mId;
  /**
   * A primitive int, so an unset version reads as 0 rather than null.
   */
  private int mVersion;
  private String mCreatedBy;
  /**
   * The setter stores the given Date reference and the getter returns that same reference.
   */
  private Date mDateCreated;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public int getVersion() {
    return mVersion;
  }

  public void setVersion(int version) {
    mVersion = version;
  }

  public String getCreatedBy() {
    return mCreatedBy;
  }

  public void setCreatedBy(String createdBy) {
    mCreatedBy = createdBy;
  }

  public Date getDateCreated() {
    return mDateCreated;
  }

  public void setDateCreated(Date dateCreated) {
    mDateCreated = dateCreated;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = VersionInformationSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
