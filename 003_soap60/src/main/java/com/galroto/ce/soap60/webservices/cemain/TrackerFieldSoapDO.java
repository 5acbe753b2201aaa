package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for a tracker field. Only the tracker interface names it; it carries the
 * common object data.
 */
public class TrackerFieldSoapDO extends ObjectSoapDO implements Serializable {

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    // The class adds no properties, but it still needs its own QName so the type travels under its
    // own name.
    Class myClass = TrackerFieldSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // The superclass mapping carries all of its data.
    ObjectSoapDO.registerTypeMappings(call);
  }
}
