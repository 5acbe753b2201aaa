/*
 * A SOAP bean wrapping the array of changed-file rows of a commit; registerTypeMappings maps it
 * and then its row type on one Call, so Axis can serialize the whole list.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * The files that a commit changed.
 */
public class ScmFileSoapList implements Serializable {

  /**
   * Null until set; ScmFileSoapListMarshaler always sets it, using an empty array for an empty
   * list.
   */
  private ScmFileSoapRow[] mDataRows;

  public ScmFileSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(ScmFileSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = ScmFileSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    ScmFileSoapRow.registerTypeMappings(call);
  }
}
