/*
 * Records one change to an object as a JavaBean for Apache Axis: the operation, the property it
 * touched, the old and new values, who made the change and when, and an optional comment.
 * registerTypeMappings binds the class to its qualified name on a Call for bean serialization.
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
 * One change in the audit history of an object, with the comment made with it.
 */
public class AuditHistorySoapRow implements Serializable {

  /**
   * Free text; nothing here checks it against a fixed set of operations.
   */
  private String mOperation;
  private String mPropertyName;
  /**
   * Old and new values are held as strings whatever the property's type, and either may be null
   * when never set.
   */
  private String mOldValue;
  private String mNewValue;
  private String mModifiedBy;
  private String mModifierFullName;
  /**
   * Stored by reference, so later changes to the Date that was passed in show in this row.
   */
  private Date mDateModified;
  private String mComment;

  public String getOperation() {
    return mOperation;
  }

  public void setOperation(String operation) {
    mOperation = operation;
  }

  public String getPropertyName() {
    return mPropertyName;
  }

  public void setPropertyName(String propertyName) {
    mPropertyName = propertyName;
  }

  public String getOldValue() {
    return mOldValue;
  }

  public void setOldValue(String oldValue) {
    mOldValue = oldValue;
  }

  public String getNewValue() {
    return mNewValue;
  }

  public void setNewValue(String newValue) {
    mNewValue = newValue;
  }

  public String getModifiedBy() {
    return mModifiedBy;
  }

  public void setModifiedBy(String modifiedBy) {
    mModifiedBy = modifiedBy;
  }

  public String getModifierFullName() {
    return mModifierFullName;
  }

  public void setModifierFullName(String modifierFullName) {
    mModifierFullName = modifierFullName;
  }

  public Date getDateModified() {
    return mDateModified;
  }

  public void setDateModified(Date dateModified) {
    mDateModified = dateModified;
  }

  public String getComment() {
    return mComment;
  }

  public void setComment(String comment) {
    mComment = comment;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = AuditHistorySoapRow.class;
    QName qn = SfQName.getQName(myClass);
    // Only this class is mapped; the row holds no nested bean type.
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
