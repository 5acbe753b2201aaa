/*
 * Describes one attachment as a JavaBean: its own id, the ids of the stored and raw file, the file
 * name, size and MIME type, who created it and when, and a transaction id. Axis reads and fills it
 * through the getters and setters. registerTypeMappings binds it to its qualified name on a Call.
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
 * One attachment of an object.
 */
public class AttachmentSoapRow implements Serializable {

  private String mAttachmentId;
  private String mStoredFileId;
  private String mRawFileId;
  private String mFileName;
  /**
   * The size is kept as a string, so it passes through as text and no number parsing or range
   * check happens here.
   */
  private String mFileSize;
  private String mMimetype;
  /**
   * Stored by reference; if a caller later changes the Date it passed in, this row changes too.
   */
  private Date mDateCreated;
  private String mCreatedBy;
  /**
   * The bean property name comes from the accessor names, so this property is createdByFullname,
   * with a lower-case n, unlike the creatorFullName on association rows.
   */
  private String mCreatedByFullname;
  private String mTransactionId;

  public String getAttachmentId() {
    return mAttachmentId;
  }

  public void setAttachmentId(String attachmentId) {
    mAttachmentId = attachmentId;
  }

  public String getStoredFileId() {
    return mStoredFileId;
  }

  public void setStoredFileId(String storedFileId) {
    mStoredFileId = storedFileId;
  }

  public String getRawFileId() {
    return mRawFileId;
  }

  public void setRawFileId(String rawFileId) {
    mRawFileId = rawFileId;
  }

  public String getFileName() {
    return mFileName;
  }

  public void setFileName(String fileName) {
    mFileName = fileName;
  }

  public String getFileSize() {
    return mFileSize;
  }

  public void setFileSize(String fileSize) {
    mFileSize = fileSize;
  }

  public String getMimetype() {
    return mMimetype;
  }

  public void setMimetype(String mimetype) {
    mMimetype = mimetype;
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

  public String getTransactionId() {
    return mTransactionId;
  }

  public void setTransactionId(String transactionId) {
    mTransactionId = transactionId;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = AttachmentSoapRow.class;
    QName qn = SfQName.getQName(myClass);
    // There is no nested bean type, so only this class is registered.
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
  }
}
