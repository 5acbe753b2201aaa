/*
 * Flat row for one external source-control system: its id, title, description, and a flag named
 * mIsSvnEdge. registerTypeMappings binds this class alone to the Axis bean serializer and
 * deserializer under the QName from SfQName, since it holds no nested beans.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * An SCM external system whose repositories may be replicated.
 */
public class ReplicableScmExternalSystemSoapRow implements Serializable {

  /**
   * The system's id as a string; it is not checked against anything here.
   */
  private String mId;
  private String mTitle;
  private String mDescription;
  /**
   * Primitive flag that defaults to false; it cannot be null, so an unset value reads as false.
   */
  private boolean mIsSvnEdge;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  /**
   * The getter is named getIsSvnEdge rather than isSvnEdge, so the bean property name follows this
   * spelling; renaming the accessor changes that name.
   */
  public boolean getIsSvnEdge() {
    return mIsSvnEdge;
  }

  public void setIsSvnEdge(boolean isSvnEdge) {
    mIsSvnEdge = isSvnEdge;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = ReplicableScmExternalSystemSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
