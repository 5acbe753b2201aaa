/*
 * Carries one finished commit and its changed files to an integrated application over an Apache
 * Axis SOAP call. Its fields are plain bean properties that are set and read as given, and the
 * changed files are held as an ScmFileDO array. registerTypeMappings binds this class, ScmFileDO
 * and the ScmFileDO array to the QNames declared here, so that Axis bean and array serializers can
 * encode the object and its files on that call. It reads no field, so it may run before or after
 * the fields are filled.
 */
package com.jalvinex.sf.server.services.scm;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A commit that was made, as sent to an integrated application after the commit.
 */
public class DetailedSCMPostCommitDO implements Serializable {
  /**
   * With the two-argument QName constructor the first string is the namespace URI and the second
   * the local part, so each QName here uses a short tag as its namespace and a class name as its
   * local part.
   */
  public static final QName QNAME =
      new QName("qDtldPostCommitRequest", "com.jalvinex.sf.server.services.scm.DetailedSCMPostCommitDO");
  public static final QName SCM_FILE_QNAME = new QName("qScmFileDO", "com.jalvinex.sf.server.services.scm.ScmFileDO");
  /**
   * Shares its namespace with SCM_FILE_QNAME and differs only by the ArrayOf_ local part, which
   * keeps the element type and the array type apart.
   */
  public static final QName SCM_FILE_ARRAY_QNAME =
      new QName("qScmFileDO", "ArrayOf_com.jalvinex.sf.server.services.scm.ScmFileDO");

  private String mIntegratedAppId;
  private String mProjectId;
  private String mUserName;
  private String mScmIntegrationServerId;
  private String mRepositoryId;
  private String mRepositoryPath;
  private String mCommitId;
  private String mCommitMessage;
  /**
   * Held as an interface-typed List set by reference; the setter stores whatever list the caller
   * passes.
   */
  private List<String> mAssociationsCreated;
  private Date mCommitDate;
  /**
   * The getter and setter pass this array reference through, so entries the caller changes
   * afterwards show up here.
   */
  private ScmFileDO[] mFilesChanged;

  public String getIntegratedAppId() {
    return mIntegratedAppId;
  }

  public void setIntegratedAppId(String integratedAppId) {
    mIntegratedAppId = integratedAppId;
  }

  public String getProjectId() {
    return mProjectId;
  }

  public void setProjectId(String projectId) {
    mProjectId = projectId;
  }

  public String getUserName() {
    return mUserName;
  }

  public void setUserName(String userName) {
    mUserName = userName;
  }

  public String getScmIntegrationServerId() {
    return mScmIntegrationServerId;
  }

  public void setScmIntegrationServerId(String scmIntegrationServerId) {
    mScmIntegrationServerId = scmIntegrationServerId;
  }

  public String getRepositoryId() {
    return mRepositoryId;
  }

  public void setRepositoryId(String repositoryId) {
    mRepositoryId = repositoryId;
  }

  public String getRepositoryPath() {
    return mRepositoryPath;
  }

  public void setRepositoryPath(String repositoryPath) {
    mRepositoryPath = repositoryPath;
  }

  public String getCommitId() {
    return mCommitId;
  }

  public void setCommitId(String commitId) {
    mCommitId = commitId;
  }

  public String getCommitMessage() {
    return mCommitMessage;
  }

  public void setCommitMessage(String commitMessage) {
    mCommitMessage = commitMessage;
  }

  public List<String> getAssociationsCreated() {
    return mAssociationsCreated;
  }

  public void setAssociationsCreated(List<String> associationsCreated) {
    mAssociationsCreated = associationsCreated;
  }

  public Date getCommitDate() {
    return mCommitDate;
  }

  public void setCommitDate(Date commitDate) {
    mCommitDate = commitDate;
  }

  public ScmFileDO[] getFilesChanged() {
    return mFilesChanged;
  }

  public void setFilesChanged(ScmFileDO[] filesChanged) {
    mFilesChanged = filesChanged;
  }

  /**
   * Registers the bean mappings of this class and of the changed files on a call.
   *
   * @param call the call that sends the commit
   */
  public void registerTypeMappings(Call call) {
    Class<?> cls = DetailedSCMPostCommitDO.class;
    // Maps this class both ways with bean factories, which read and write it through the getter
    // and setter pairs above.
    call.registerTypeMapping(cls, QNAME, new BeanSerializerFactory(cls, QNAME), new BeanDeserializerFactory(cls, QNAME));
    cls = ScmFileDO.class;
    call.registerTypeMapping(cls, SCM_FILE_QNAME, new BeanSerializerFactory(cls, SCM_FILE_QNAME),
        new BeanDeserializerFactory(cls, SCM_FILE_QNAME));
    // The array factories are given the element class and the element QName, which ties each array
    // entry to the ScmFileDO mapping registered just above.
    call.registerTypeMapping(ScmFileDO[].class, SCM_FILE_ARRAY_QNAME,
        new ArraySerializerFactory(ScmFileDO.class, SCM_FILE_QNAME), new ArrayDeserializerFactory(SCM_FILE_QNAME));
  }
}
