/*
 * Adds an item's path, folder id and title to the object fields of ObjectSoapDO as a JavaBean for
 * Apache Axis, and registers this class and then ObjectSoapDO on a Call.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for an item that lives in a folder.
 */
public class ItemSoapDO extends ObjectSoapDO implements Serializable {

  /**
   * Path and folder id are plain strings; nothing here links them to a folder or checks them.
   */
  private String mPath;
  private String mFolderId;
  private String mTitle;

  public String getPath() {
    return mPath;
  }

  public void setPath(String path) {
    mPath = path;
  }

  public String getFolderId() {
    return mFolderId;
  }

  public void setFolderId(String folderId) {
    mFolderId = folderId;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = ItemSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Chained, so registering an item type also prepares the base object type.
    ObjectSoapDO.registerTypeMappings(call);
  }
}
