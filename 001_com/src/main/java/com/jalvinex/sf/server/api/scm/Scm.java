package com.jalvinex.sf.server.api.scm;

import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.CommitList;
import com.jalvinex.sf.server.services.scm.CouldNotCreateRepositoryException;
import com.jalvinex.sf.server.services.scm.IllegalRepositoryMoveException;
import com.jalvinex.sf.server.services.scm.NoSuchRepositoryException;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemList;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryList;
import com.jalvinex.sf.server.services.scm.RepositoryWithReplicasDO;
import com.jalvinex.sf.server.services.scm.ScmLimitationException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collection;

/**
 * The application server's source control API: repositories, commits and the external systems that hold them.
 */
public interface Scm {
  /**
   * Repositories are listed by project path, whereas moveRepository names its target project by
   * ProjectKey.
   */
  RepositoryList listRepositories(UserSessionKey sessionKey, ProjectPath projectPath)
    throws RBACPermissionDeniedException;

  /**
   * @param filter a filter on the columns of CommitListFilter, or null for all commits
   */
  CommitList listCommits(UserSessionKey sessionKey, FolderPath repositoryPath, Filter filter)
    throws RBACPermissionDeniedException, SearchQuerySyntaxException;

  /**
   * A commit is named here by an ItemPath, while getCommitID maps a revision on an external system
   * to the commit's id. This lookup declares no exceptions.
   */
  CommitDO getCommitData(UserSessionKey sessionKey, ItemPath commitPath);

  /**
   * @param repositoryPath the repository's directory on the external system
   */
  RepositoryDO getRepositoryData(UserSessionKey sessionKey, ExternalSystemKey systemKey,
    String repositoryPath) throws NoSuchRepositoryException;

  /**
   * This form declares NoSuchObjectException, while the form taking an external system and a
   * directory declares NoSuchRepositoryException. A caller switching between the two must handle a
   * different exception.
   */
  RepositoryDO getRepositoryData(UserSessionKey sessionKey, RepositoryKey repositoryKey)
    throws NoSuchObjectException;

  /**
   * @param repositoryPath the repository's directory on the external system
   * @param comment a comment on the creation
   */
  RepositoryDO createRepository(UserSessionKey sessionKey, ProjectPath projectPath,
    String repositoryPath, String title, String description, boolean idRequiredOnCommit,
    ExternalSystemKey systemKey, String comment, boolean hideMonitoringDetails)
    throws NoSuchObjectException, InvalidNameException, ScmLimitationException,
    ObjectAlreadyExistsException, CouldNotCreateRepositoryException;

  /** Moves the repository, with its commits, to another project. */
  void moveRepository(UserSessionKey sessionKey, RepositoryKey repositoryKey,
    ProjectKey projectKey)
    throws NoSuchObjectException, ObjectAlreadyExistsException, IllegalRepositoryMoveException;

  /**
   * @param repositoryPath the repository's directory on the external system
   * @return the id of the commit of that revision in the repository
   */
  String getCommitID(UserSessionKey sessionKey, String revision, String systemId,
    String repositoryPath) throws NoSuchObjectException, RBACPermissionDeniedException;

  /**
   * Only the session is taken, so the list is not bounded to a project. It declares no exceptions.
   */
  ReplicableScmExternalSystemList getReplicableScmExternalSystemsList(UserSessionKey sessionKey);

  /**
   * @return the replica servers of those of the repositories that are known
   */
  RepositoryWithReplicasDO getRepositoryReplicaMap(UserSessionKey sessionKey,
    Collection<RepositoryKey> repositoryKeys);
}
