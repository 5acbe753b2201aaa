/*
 * Bean holding the replica rows of a repository as one array for SOAP. registerTypeMappings maps
 * this class under its SfQName QName to the Axis bean serializer and deserializer, then maps the
 * row class too.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * The replicas of a repository.
 */
public class ReplicatedRepositorySoapList implements Serializable {

  /**
   * Null until set; the stored array is returned as is, not copied.
   */
  private ReplicatedRepositorySoapRow[] mDataRows;

  public ReplicatedRepositorySoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(ReplicatedRepositorySoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = ReplicatedRepositorySoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Registers the row class on the same call so the elements in the array can be (de)serialized.
    ReplicatedRepositorySoapRow.registerTypeMappings(call);
  }
}
