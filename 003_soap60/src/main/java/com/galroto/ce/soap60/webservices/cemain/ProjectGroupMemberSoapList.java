/*
 * Carries the members of a project group over SOAP as an array of ProjectGroupMemberSoapRow;
 * ProjectGroupMemberSoapListMarshaler fills it, and Axis moves the array through the getter and
 * setter pair as one bean property.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A list of project group members.
 */
public class ProjectGroupMemberSoapList implements Serializable {

  private ProjectGroupMemberSoapRow[] mDataRows;

  public ProjectGroupMemberSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(ProjectGroupMemberSoapRow[] dataRows) {
    mDataRows = dataRows;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = ProjectGroupMemberSoapList.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Registers the row type as well, because the array holds those rows and a call that sends the
    // list needs a mapping for each bean inside it.
    ProjectGroupMemberSoapRow.registerTypeMappings(call);
  }
}
