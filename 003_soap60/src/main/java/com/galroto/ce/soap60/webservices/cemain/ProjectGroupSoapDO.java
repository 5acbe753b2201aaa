/*
 * Carries a project group's path, title and description over SOAP on top of the fields
 * ObjectSoapDO holds; ProjectGroupSoapDOMarshaler fills it from a ProjectDO. Title and description
 * pass through SoapSafeString.makeSafe on the way in, while the path is stored as given.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.SoapSafeString;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for a project group.
 */
public class ProjectGroupSoapDO extends ObjectSoapDO implements Serializable {

  private String mPath;
  private String mTitle;
  private String mDescription;

  public String getPath() {
    return mPath;
  }

  public void setPath(String path) {
    mPath = path;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    // Because the setter stores makeSafe's result, the getter returns that result rather than the
    // argument passed in.
    mTitle = SoapSafeString.makeSafe(title);
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = SoapSafeString.makeSafe(description);
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = ProjectGroupSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Registers ObjectSoapDO after this class, so the call holds mappings for both types in the
    // hierarchy.
    ObjectSoapDO.registerTypeMappings(call);
  }
}
