package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One operation cluster of a role, on one folder; an empty folder id means every folder.
 */
public class RoleClusterSoapRow implements Serializable {

  private String mOperationClusterName;
  /**
   * Stored exactly as given. Nothing here turns null into empty, so the every-folder meaning
   * depends on the value the caller sets.
   */
  private String mFolderId;

  public String getOperationClusterName() {
    return mOperationClusterName;
  }

  public void setOperationClusterName(String operationClusterName) {
    mOperationClusterName = operationClusterName;
  }

  public String getFolderId() {
    return mFolderId;
  }

  public void setFolderId(String folderId) {
    mFolderId = folderId;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = RoleClusterSoapRow.class;
    // The same QName is given to both the serializer and the deserializer, so a row sent and a row
    // received map to the same type.
    QName qn = SfQName.getQName(myClass);
    // Bean factories write one element per getter and setter pair, so renaming an accessor changes
    // the element name on the wire.
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
