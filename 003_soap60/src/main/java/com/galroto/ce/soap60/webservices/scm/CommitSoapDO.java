/*
 * Carries a commit over SOAP, adding its message, the creator's full name and the changed files to
 * the fields inherited from ItemSoapDO. registerTypeMappings registers this class first, then the
 * parent type, then the nested file-list type, all on the same Call.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.cemain.ItemSoapDO;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for a commit, with the files it changed.
 */
public class CommitSoapDO extends ItemSoapDO implements Serializable {

  /**
   * Stored as given, with no trimming or length check here.
   */
  private String mCommitMessage;
  private String mCreatedByFullname;
  /**
   * Null until set, with no empty-list default; callers should handle a commit without files.
   */
  private ScmFileSoapList mFiles;

  public String getCommitMessage() {
    return mCommitMessage;
  }

  public void setCommitMessage(String commitMessage) {
    mCommitMessage = commitMessage;
  }

  public String getCreatedByFullname() {
    return mCreatedByFullname;
  }

  public void setCreatedByFullname(String createdByFullname) {
    mCreatedByFullname = createdByFullname;
  }

  public ScmFileSoapList getFiles() {
    return mFiles;
  }

  public void setFiles(ScmFileSoapList files) {
    mFiles = files;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = CommitSoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Registers the parent type and the file-list type on the same call, so the inherited fields
    // and the nested list can both be (de)serialized.
    ItemSoapDO.registerTypeMappings(call);
    ScmFileSoapList.registerTypeMappings(call);
  }
}
