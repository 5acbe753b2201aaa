/*
 * A SOAP bean for one repository that adds a directory, an SCM system id and title, and an SCM
 * adapter name to the folder properties it inherits from FolderSoapRow. RepositorySoapRowMarshaler
 * fills it from a server repository row. Axis turns it into XML through the bean serializer
 * factories that registerTypeMappings puts on a Call, under the QName SfQName gives for the class.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapRow;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One repository in a repository list.
 */
public class RepositorySoapRow extends FolderSoapRow implements Serializable {

  /**
   * Set from the server row's repository path, so the SOAP property is repositoryDirectory while
   * the server getter calls it a path.
   */
  private String mRepositoryDirectory;
  /**
   * Holds only the GUID string of the SCM system key, not the key object.
   */
  private String mSystemId;
  private String mSystemTitle;
  private String mScmAdapterName;

  public String getRepositoryDirectory() {
    return mRepositoryDirectory;
  }

  public void setRepositoryDirectory(String repositoryDirectory) {
    mRepositoryDirectory = repositoryDirectory;
  }

  public String getSystemId() {
    return mSystemId;
  }

  public void setSystemId(String systemId) {
    mSystemId = systemId;
  }

  public String getSystemTitle() {
    return mSystemTitle;
  }

  public void setSystemTitle(String systemTitle) {
    mSystemTitle = systemTitle;
  }

  public String getScmAdapterName() {
    return mScmAdapterName;
  }

  public void setScmAdapterName(String scmAdapterName) {
    mScmAdapterName = scmAdapterName;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = RepositorySoapRow.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // The parent mapping is registered on the same call after this one, so a Call set up through
    // this method alone can also carry FolderSoapRow beans.
    FolderSoapRow.registerTypeMappings(call);
  }
}
