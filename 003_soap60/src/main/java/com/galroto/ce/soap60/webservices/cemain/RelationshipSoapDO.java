/*
 * Carries a relationship over SOAP, with its origin key, target key, relationship type and
 * description, on top of the fields ObjectSoapDO holds. Unlike the project group objects, this
 * class stores its description without SoapSafeString.makeSafe; every setter keeps its value as
 * given, null included.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for a relationship between two objects.
 */
public class RelationshipSoapDO extends ObjectSoapDO implements Serializable {

  private String mOriginKey;
  private String mTargetKey;
  private String mRelationshipType;
  private String mDescription;

  public String getOriginKey() {
    return mOriginKey;
  }

  public void setOriginKey(String originKey) {
    mOriginKey = originKey;
  }

  public String getTargetKey() {
    return mTargetKey;
  }

  public void setTargetKey(String targetKey) {
    mTargetKey = targetKey;
  }

  public String getRelationshipType() {
    return mRelationshipType;
  }

  public void setRelationshipType(String relationshipType) {
    mRelationshipType = relationshipType;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = RelationshipSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Registers this class first and then ObjectSoapDO, so a call set up through this one method
    // has mappings for the class and its superclass.
    ObjectSoapDO.registerTypeMappings(call);
  }
}
