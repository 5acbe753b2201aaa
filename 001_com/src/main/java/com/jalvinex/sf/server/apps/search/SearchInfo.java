package com.jalvinex.sf.server.apps.search;

import java.io.Serializable;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * An object used to hold search parameters for plugged applications.
 */
 
public class SearchInfo implements Serializable{

  private String mPlugAppName;
  
  private String mKeyWord;
  
  /**
   * The three flags are Boolean objects, so each can be null as well as true or false, and callers
   * must allow for that before unboxing.
   */
  private Boolean mAttachment;
  
  private Boolean mComment;
  
  private Boolean mDocument;
  
  /**
   * The list is untyped, and Axis deserializes it with whatever element types arrive in the
   * message.
   */
  private List mSelectProject;
  
  
  
  /**
   * Creates a new SearchInfo
   *
   */
  public SearchInfo() {
  }
  
  /**
   * Gets the SelectProject values
   * 
   * @return the SelectProject values
   */
  public List getSelectProject() {
    return mSelectProject;
  }
  
  /**
   * Sets the Select Project values.
   * 
   * @param selectProject The Select Project values
   */
  public void setSelectProject(List selectProject) {
    // The caller's list is stored as given, so changes made to it later show through this object.
    this.mSelectProject = selectProject;
  }
  
  
  /**
   * Gets the KeyWord value
   * 
   * @return the keyWord value
   */
  public String getKeyWord() {
    return mKeyWord;
  }
  
  /**
   * Sets the keyWord value.
   * 
   * @param keyWord The keyWord value
   */
  public void setKeyWord(String keyWord) {
    this.mKeyWord = keyWord;
  }
  
  /**
   * Gets the Attachment value
   * 
   * @return the Attachment value
   */
  public Boolean getAttachment() {
    return mAttachment;
  }
  
  /**
   * Sets the Attachment value.
   * 
   * @param attachment The Attachment value
   */
  public void setAttachment(Boolean attachment) {
    this.mAttachment = attachment;
  }
  
  /**
   * Gets the Comment value
   * 
   * @return the Comment value
   */
  public Boolean getComment() {
    return mComment;
  }
  
  /**
   * Sets the Comment value.
   * 
   * @param comment The Comment value
   */
  public void setComment(Boolean comment) {
    this.mComment = comment;
  }
  
  /**
   * Gets the Document value
   * 
   * @return the Document value
   */
  public Boolean getDocument() {
    return mDocument;
  }
  
  /**
   * Sets the Document value.
   * 
   * @param document The Document value
   */
  public void setDocument(Boolean document) {
    this.mDocument = document;
  }
  
  /**
   * Gets the plugAppName value.
   * 
   * @return mPlugAppName The plugAppName value.
   */
  public String getPlugAppName() {
    return mPlugAppName;
  }
  
  /**
   * Sets the plugAppName.
   * 
   * @param appName The name of the plugged in application
   */
  public void setPlugAppName(String appName) {
    this.mPlugAppName = appName;
  }
  
  /**
   * This method registers the typemapping
   *
   * @param call Parameter Call
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = SearchInfo.class;
    // Any service reading SearchInfo must register this same QName, or the parameter cannot be
    // deserialized.
    QName qn = new QName("qSearchInfo", 
                         "com.jalvinex.sf.server.apps.search.SearchInfo");
    // Run this before a Call sends a SearchInfo; the bean factories read and write every property
    // through its getter and setter.
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), 
                             new BeanDeserializerFactory(myClass, qn));
  }
  
}
