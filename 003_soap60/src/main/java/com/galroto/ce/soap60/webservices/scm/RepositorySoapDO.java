/*
 * Carries a source-code repository over SOAP as a folder, adding repository settings and the
 * external system it lives on to the fields inherited from FolderSoapDO. The boolean settings are
 * primitives, so any the sender leaves unset read as false. registerTypeMappings binds this class
 * under the QName from SfQName to the Axis bean serializer and deserializer, then registers the
 * parent folder type on the same call.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapDO;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for a source code repository.
 */
public class RepositorySoapDO extends FolderSoapDO implements Serializable {

  /**
   * Primitive flag that defaults to false; when unset, commits to the repository are not marked as
   * needing an id.
   */
  private boolean mIdRequiredOnCommit;
  /**
   * Also false unless set.
   */
  private boolean mIsOnManagedScmServer;
  /**
   * Directory of the repository, held as a plain string; nothing here checks or normalizes the
   * path.
   */
  private String mRepositoryDirectory;
  /**
   * The adapter name and the viewer URL are stored as given.
   */
  private String mScmAdapterName;
  private String mScmViewerUrl;
  /**
   * The external system is given by id, with its title carried beside it; nothing here keeps the
   * two in step.
   */
  private String mSystemId;
  private String mSystemTitle;
  /**
   * Defaults to false, so monitoring details are not hidden unless this is set.
   */
  private boolean mHideMonitoringDetails;

  public boolean getIdRequiredOnCommit() {
    return mIdRequiredOnCommit;
  }

  public void setIdRequiredOnCommit(boolean idRequiredOnCommit) {
    mIdRequiredOnCommit = idRequiredOnCommit;
  }

  public boolean getIsOnManagedScmServer() {
    return mIsOnManagedScmServer;
  }

  public void setIsOnManagedScmServer(boolean isOnManagedScmServer) {
    mIsOnManagedScmServer = isOnManagedScmServer;
  }

  public String getRepositoryDirectory() {
    return mRepositoryDirectory;
  }

  public void setRepositoryDirectory(String repositoryDirectory) {
    mRepositoryDirectory = repositoryDirectory;
  }

  public String getScmAdapterName() {
    return mScmAdapterName;
  }

  public void setScmAdapterName(String scmAdapterName) {
    mScmAdapterName = scmAdapterName;
  }

  public String getScmViewerUrl() {
    return mScmViewerUrl;
  }

  public void setScmViewerUrl(String scmViewerUrl) {
    mScmViewerUrl = scmViewerUrl;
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

  public boolean getHideMonitoringDetails() {
    return mHideMonitoringDetails;
  }

  public void setHideMonitoringDetails(boolean hideMonitoringDetails) {
    mHideMonitoringDetails = hideMonitoringDetails;
  }

  /**
   * Register the type mappings with the SOAP serializers and deserializers.
   */
  public static void registerTypeMappings(Call call) {
    Class myClass = RepositorySoapDO.class;
    QName qn = SfQName.getQName(myClass);
    call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
        new BeanDeserializerFactory(myClass, qn));
    // Registers the parent folder type on the same call as well.
    FolderSoapDO.registerTypeMappings(call);
  }
}
