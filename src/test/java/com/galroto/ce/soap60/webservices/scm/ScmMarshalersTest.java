/*
 * Checks the SCM marshalers that convert the server's data objects to their SOAP counterparts and
 * back. Each test builds server-side objects with fixed keys and converts them, either through a
 * marshaler singleton or, for replicas, through a marshaler built from a user name, the master
 * repository and a replica map. It then asserts the SOAP fields. The commit and repository tests
 * also convert the SOAP result back and compare it with the input. REPOSITORY_PATH and
 * repository() tie the repository, the commits and the replicas to one folder, so the path
 * assertions in different tests agree.
 */
package com.galroto.ce.soap60.webservices.scm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.CommitList;
import com.jalvinex.sf.server.services.scm.CommitRow;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemList;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemRow;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryList;
import com.jalvinex.sf.server.services.scm.RepositoryReplicaServerList;
import com.jalvinex.sf.server.services.scm.RepositoryReplicaServerRow;
import com.jalvinex.sf.server.services.scm.RepositoryRow;
import com.jalvinex.sf.server.services.scm.RepositoryWithReplicasDO;
import com.jalvinex.sf.server.services.scm.ScmFileList;
import com.jalvinex.sf.server.services.scm.ScmFileRow;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.ScmApplication;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ScmMarshalersTest {

  /**
   * The repository folder sits under the SCM application folder of the project path
   * "projects.alpha". Commits below use it as their parent path and rows use its path string, so
   * every expected path in the assertions follows from this one constant.
   */
  private static final FolderPath REPOSITORY_PATH =
      new FolderPath(ScmApplication.getApplicationFolder(new ProjectPath("projects.alpha")), "reps1004");

  /**
   * Builds a new repository on each call, so no two tests share one instance. Its id, project key,
   * system key and repository path are the values that the repository and replica assertions
   * expect.
   */
  private static RepositoryDO repository() {
    RepositoryDO repository = new RepositoryDO();
    repository.setId(new RepositoryKey("reps1004"));
    repository.setPath(REPOSITORY_PATH);
    repository.setProjectId(new ProjectKey("proj1001"));
    repository.setTitle("Alpha sources");
    repository.setRepositoryPath("/svn/repos/alpha");
    repository.setSystemId(new ExternalSystemKey("exsy1002"));
    repository.setIsOnManagedScmServer(true);
    return repository;
  }

  /**
   * A null id or project id leaves that key unset instead of wrapping null in a key, which is how
   * the list test gets a row without keys. Title, message and folder path are the same for every
   * row, so rows built here differ only in their keys.
   */
  private static CommitRow commitRow(String id, String projectId) {
    CommitRow row = new CommitRow();
    row.setId(id == null ? null : new ItemKey(id));
    row.setProjectId(projectId == null ? null : new ProjectKey(projectId));
    row.setFolderPathString(REPOSITORY_PATH.getPathString());
    row.setTitle("42");
    row.setCommitMessage("Fixes artf1003");
    return row;
  }

  @Test
  public void commitGoesToSoapAndBackWithItsFiles() {
    ScmFileRow file = new ScmFileRow();
    file.setFilename("src/Main.java");
    file.setVersion("42");
    file.setStatus("M");
    CommitDO commit = new CommitDO();
    commit.setId(new ItemKey("cmmt1005"));
    commit.setPath(new ItemPath(REPOSITORY_PATH, "cmmt1005"));
    commit.setFolderId(new RepositoryKey("reps1004"));
    commit.setCommitMessage("Fixes artf1003");
    commit.setFiles(new ScmFileList(Arrays.asList(file)));

    // The commit's file list must arrive as a SOAP list with data rows; index 0 is the single file
    // added above.
    CommitSoapDO soap = (CommitSoapDO) CommitSoapDOMarshaler.getInstance().rmiToSoap(commit);
    assertEquals("cmmt1005", soap.getId());
    assertEquals("reps1004", soap.getFolderId());
    assertEquals("Fixes artf1003", soap.getCommitMessage());
    assertEquals("src/Main.java", soap.getFiles().getDataRows()[0].getFilename());

    // Converting back has to rebuild the item path from the SOAP data, so comparing it with
    // commit.getPath() checks that the path survives the round trip, not only the keys.
    CommitDO back = (CommitDO) CommitSoapDOMarshaler.getInstance().soapToRmi(soap);
    assertEquals(new ItemKey("cmmt1005"), back.getId());
    assertEquals(new RepositoryKey("reps1004"), back.getFolderId());
    assertEquals(commit.getPath(), back.getPath());
    // The list holds one file, so the iterator's first element is that file; its status "M" and
    // version "42" must come back unchanged.
    ScmFileRow backFile = back.getFiles().iterator().next();
    assertEquals("M", backFile.getStatus());
    assertEquals("42", backFile.getVersion());
  }

  @Test
  public void commitRowsWithoutIdsKeepTheirOtherFields() {
    // Two rows, one with both keys and one with neither, show that a missing key becomes a null
    // SOAP field without dropping the row.
    CommitList list = new CommitList(Arrays.asList(commitRow("cmmt1005", "proj1001"), commitRow(null, null)));

    CommitSoapRow[] rows = ((CommitSoapList) CommitSoapListMarshaler.getInstance().rmiToSoap(list)).getDataRows();
    assertEquals(2, rows.length);
    assertEquals("cmmt1005", rows[0].getId());
    assertEquals("proj1001", rows[0].getProjectId());
    // The second row has no keys, so its id and project id are null on the SOAP side. Its title
    // and folder path string, which commitRow sets for every row, are still carried over.
    assertNull(rows[1].getId());
    assertNull(rows[1].getProjectId());
    assertEquals("42", rows[1].getTitle());
    assertEquals(REPOSITORY_PATH.getPathString(), rows[1].getFolderPathString());
  }

  @Test
  public void repositoryGoesToSoapAndBack() {
    // The server field repositoryPath appears on the SOAP side as repositoryDirectory, and this
    // test asserts that mapping in both directions.
    RepositorySoapDO soap = (RepositorySoapDO) RepositorySoapDOMarshaler.getInstance().rmiToSoap(repository());
    assertEquals("reps1004", soap.getId());
    assertEquals("/svn/repos/alpha", soap.getRepositoryDirectory());
    assertEquals("exsy1002", soap.getSystemId());
    assertEquals("proj1001", soap.getProjectId());
    assertTrue(soap.getIsOnManagedScmServer());

    RepositoryDO back = (RepositoryDO) RepositorySoapDOMarshaler.getInstance().soapToRmi(soap);
    // The converted-back object must hold typed keys equal to the originals, and a path equal to
    // REPOSITORY_PATH, rebuilt from the SOAP strings.
    assertEquals(new RepositoryKey("reps1004"), back.key());
    assertEquals(new ExternalSystemKey("exsy1002"), back.getSystemId());
    assertEquals("/svn/repos/alpha", back.getRepositoryPath());
    assertEquals(REPOSITORY_PATH, back.getPath());
  }

  @Test
  public void repositoryListRowsCarryTheirDirectoryAndSystem() {
    RepositoryRow row = new RepositoryRow();
    row.setId(new RepositoryKey("reps1004"));
    row.setProjectId(new ProjectKey("proj1001"));
    // A parent folder key is set here, so the null expected below comes from the marshaler and not
    // from a field left empty.
    row.setParentFolderId(new FolderKey("scmf1003"));
    row.setPath(REPOSITORY_PATH);
    row.setRepositoryPath("/svn/repos/alpha");
    row.setSystemId(new ExternalSystemKey("exsy1002"));

    RepositorySoapRow[] rows = ((RepositorySoapList) RepositorySoapListMarshaler.getInstance()
        .rmiToSoap(new RepositoryList(Arrays.asList(row)))).getDataRows();
    assertEquals(1, rows.length);
    assertEquals("reps1004", rows[0].getId());
    assertEquals("/svn/repos/alpha", rows[0].getRepositoryDirectory());
    assertEquals("exsy1002", rows[0].getSystemId());
    // The SCM root folder is a root folder, so it is not named as the parent.
    assertNull(rows[0].getParentFolderId());
  }

  @Test
  public void replicasAreChildrenOfTheMasterWithUrlAndCheckoutCommand() {
    RepositoryReplicaServerRow replica = new RepositoryReplicaServerRow();
    replica.setId(new ExternalSystemKey("exsy1006"));
    replica.setName("Replica east");
    replica.setManagedByUsername("jdoe");
    replica.setRepositoryBaseUrl("http://replica.localhost/svn");
    RepositoryReplicaServerList replicas = new RepositoryReplicaServerList(Arrays.asList(replica));
    // The replica map is keyed by "reps1004", the id that repository() gives the master passed to
    // the marshaler.
    RepositoryWithReplicasDO withReplicas = new RepositoryWithReplicasDO(
        Collections.singletonMap(new RepositoryKey("reps1004"), replicas));
    ReplicatedRepositorySoapListMarshaler marshaler =
        new ReplicatedRepositorySoapListMarshaler("jdoe", repository(), withReplicas);

    // The expected URL appends "alpha" to the replica's base URL. The checkout command puts "svn
    // checkout --username jdoe" before that URL. Parent folder, project and path come from the
    // master repository, and createdBy comes from the user name given to the constructor.
    ReplicatedRepositorySoapRow[] rows = ((ReplicatedRepositorySoapList) marshaler.rmiToSoap(replicas)).getDataRows();
    assertEquals(1, rows.length);
    assertEquals("exsy1006", rows[0].getId());
    assertEquals("Replica east", rows[0].getTitle());
    assertEquals("http://replica.localhost/svn/alpha", rows[0].getUrl());
    assertEquals("svn checkout --username jdoe http://replica.localhost/svn/alpha", rows[0].getCheckoutCommand());
    assertEquals("reps1004", rows[0].getParentFolderId());
    assertEquals("proj1001", rows[0].getProjectId());
    assertEquals(REPOSITORY_PATH.getPathString(), rows[0].getPath());
    assertEquals("jdoe", rows[0].getCreatedBy());
    // A null list converts to an empty SOAP list rather than to null.
    assertEquals(0, ((ReplicatedRepositorySoapList) marshaler.rmiToSoap(null)).getDataRows().length);
  }

  @Test
  public void replicableSystemsGoToSoap() {
    ReplicableScmExternalSystemRow row = new ReplicableScmExternalSystemRow();
    row.setId(new ExternalSystemKey("exsy1002"));
    row.setTitle("Main SVN");
    // The SVN Edge flag must come through as true on the SOAP row.
    row.setIsSvnEdge(true);

    ReplicableScmExternalSystemSoapRow[] rows = ((ReplicableScmExternalSystemSoapList)
        ReplicableScmExternalSystemSoapListMarshaler.getInstance()
            .rmiToSoap(new ReplicableScmExternalSystemList(Arrays.asList(row)))).getDataRows();
    assertEquals(1, rows.length);
    assertEquals("exsy1002", rows[0].getId());
    assertEquals("Main SVN", rows[0].getTitle());
    assertTrue(rows[0].getIsSvnEdge());
  }
}
