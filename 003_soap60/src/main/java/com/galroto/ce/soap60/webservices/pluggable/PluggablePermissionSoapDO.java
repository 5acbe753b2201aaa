/*
 * Bean for one permission that an integrated application declares, with an id, the permission
 * text, an admin tool flag kept as a string and a mapping value. It appears in the permissions
 * array of PluggableComponentSoapDO and is converted by PluggablePermissionSoapDOMarshaler.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A permission an integrated application defines.
 */
public class PluggablePermissionSoapDO implements Serializable {
  private String mId;
  private String mPermission;
  /**
   * Kept as a string rather than a boolean.
   */
  private String mIsAdminTool;
  private String mDapMappedTo;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public String getPermission() {
    return mPermission;
  }

  public void setPermission(String permission) {
    mPermission = permission;
  }

  public String getIsAdminTool() {
    return mIsAdminTool;
  }

  public void setIsAdminTool(String isAdminTool) {
    mIsAdminTool = isAdminTool;
  }

  public String getDapMappedTo() {
    return mDapMappedTo;
  }

  public void setDapMappedTo(String dapMappedTo) {
    mDapMappedTo = dapMappedTo;
  }

  /**
   * Registers only this class, since it has no nested bean types.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = PluggablePermissionSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
