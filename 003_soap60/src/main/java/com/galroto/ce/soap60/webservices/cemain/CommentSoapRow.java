/*
 * Carries one comment as a JavaBean for Apache Axis: its text, a transaction id, and who created
 * it and when. registerTypeMappings binds the class to its qualified name on a Call.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One comment on an object.
 */
public class CommentSoapRow implements Serializable {

  private String mTransactionId;
  private String mDescription;
  /**
   * Stored by reference; later changes to the Date that was passed in show in this row.
   */
  private Date mDateCreated;
  private String mCreatedBy;
  /**
   * The property name is createdByFullname, matching attachment rows rather than the
   * creatorFullName used by association rows.
   */
  private String mCreatedByFullname;

  public String getTransactionId() {
    return mTransactionId;
  }

  public void setTransactionId(String transactionId) {
    mTransactionId = transactionId;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public Date getDateCreated() {
    return mDateCreated;
  }

  public void setDateCreated(Date dateCreated) {
    mDateCreated = dateCreated;
  }

  public String getCreatedBy() {
    return mCreatedBy;
  }

  public void setCreatedBy(String createdBy) {
    mCreatedBy = createdBy;
  }

  public String getCreatedByFullname() {
    return mCreatedByFullname;
  }

  public void setCreatedByFullname(String createdByFullname) {
    mCreatedByFullname = createdByFullname;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = CommentSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    // Maps only this class; there is no nested bean type to chain.
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
