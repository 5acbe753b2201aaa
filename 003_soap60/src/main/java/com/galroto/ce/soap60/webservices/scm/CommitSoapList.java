/*
 * Bean holding an array of commit rows for SOAP. registerTypeMappings maps this class to the Axis
 * bean serializer and deserializer under its SfQName QName, then maps the row class.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A list of commits.
 */
public class CommitSoapList implements Serializable {

  /**
   * Null until set; the same array is returned, not a copy.
   */
  private CommitSoapRow[] mDataRows;

  public CommitSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(CommitSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = CommitSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Without this mapping the commit rows in the array could not be (de)serialized on this call.
    CommitSoapRow.registerTypeMappings(call);
  }
}
