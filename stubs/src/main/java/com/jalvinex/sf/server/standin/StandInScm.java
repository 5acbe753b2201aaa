/*
 * Stands in for the application server's source control part: the Scm API (repositories,
 * commits, replicas) and the adapters and external systems that SfMain serves through
 * StandInServer. It keeps the external systems and repositories created through it and the
 * commits of those repositories; the adapters it offers are the settings
 * "adapter.<category>.<name>.*" of standin.properties. Repositories and commits are also entered
 * as folders and items of StandInServer, so their ids and paths resolve like any other object.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.api.scm.Scm;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.integration.AdapterDO;
import com.jalvinex.sf.server.services.integration.AdapterList;
import com.jalvinex.sf.server.services.integration.AdapterRow;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.services.integration.ScmSystemDO;
import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.CommitList;
import com.jalvinex.sf.server.services.scm.CommitListFilter;
import com.jalvinex.sf.server.services.scm.CommitRow;
import com.jalvinex.sf.server.services.scm.CouldNotCreateRepositoryException;
import com.jalvinex.sf.server.services.scm.IllegalRepositoryMoveException;
import com.jalvinex.sf.server.services.scm.NoSuchRepositoryException;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemList;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemRow;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryList;
import com.jalvinex.sf.server.services.scm.RepositoryReplicaServerList;
import com.jalvinex.sf.server.services.scm.RepositoryReplicaServerRow;
import com.jalvinex.sf.server.services.scm.RepositoryRow;
import com.jalvinex.sf.server.services.scm.RepositoryWithReplicasDO;
import com.jalvinex.sf.server.services.scm.ScmLimitationException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.ScmApplication;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A repository is a folder of its project's SCM root folder, named by its id; a commit is an
 * item of its repository, named by its id, whose title is the revision. An external system with
 * the parameter "masterSystemId" is a replica server of that (replicable) system and holds all
 * of its repositories. A system with the parameter isCSVN=true is an SVN Edge server, on which
 * the repositories are managed.
 */
public class StandInScm implements Scm {
  static final String SCM = "SCM";
  static final String MASTER_SYSTEM = "masterSystemId";
  static final String ROOT_URL = "RepositoryRootUrl";
  static final String REPOSITORY_PATH_PATTERN = "[A-Za-z0-9][A-Za-z0-9._/-]*";

  private final StandInServer mServer;
  /** Adapter name to its data, category, checkout command and whether it is replicable. */
  private final Map<String, AdapterDO> mAdapters = new LinkedHashMap<String, AdapterDO>();
  private final Map<String, String> mCategories = new HashMap<String, String>();
  private final Map<String, String> mCheckoutCommands = new HashMap<String, String>();
  private final Map<String, Boolean> mReplicable = new HashMap<String, Boolean>();

  private final Map<String, ExternalSystemDO> mSystems =
    new LinkedHashMap<String, ExternalSystemDO>();
  private final Map<String, RepositoryDO> mRepositories = new LinkedHashMap<String, RepositoryDO>();
  private final Map<String, CommitDO> mCommits = new LinkedHashMap<String, CommitDO>();

  /**
   * Reads the adapters: "adapter.&lt;category&gt;.&lt;name&gt;.params" (name:type,...),
   * ".checkout" (the checkout command, see ScmSystemDO) and ".replicable" (true or false).
   */
  public StandInScm(StandInServer server) {
    mServer = server;
    for (String key : new TreeSet<String>(server.mSettings.stringPropertyNames())) {
      String[] parts = key.split("\\.");
      if (parts.length != 4 || !parts[0].equals("adapter")) {
        continue;
      }
      String name = parts[2];
      String value = server.mSettings.getProperty(key).trim();
      mCategories.put(name, parts[1]);
      if (parts[3].equals("params")) {
        List<NamedValue> types = new ArrayList<NamedValue>();
        for (String param : value.split("\\s*,\\s*")) {
          String[] nameAndType = param.split("\\s*:\\s*");
          types.add(new NamedValue(nameAndType[0], nameAndType[1]));
        }
        mAdapters.put(name, new AdapterDO(name, types.toArray(new NamedValue[0])));
      }
      else if (parts[3].equals("checkout")) {
        mCheckoutCommands.put(name, value);
      }
      else if (parts[3].equals("replicable")) {
        mReplicable.put(name, Boolean.valueOf(value));
      }
    }
  }

  // adapters and external systems (SfMain)

  public AdapterList listAdapters(UserSessionKey sessionKey, String category) {
    synchronized (mServer) {
      List<AdapterRow> rows = new ArrayList<AdapterRow>();
      for (String name : mAdapters.keySet()) {
        if (mCategories.get(name).equals(category)) {
          rows.add(new AdapterRow(name));
        }
      }
      return new AdapterList(rows);
    }
  }

  public AdapterDO getAdapterData(UserSessionKey sessionKey, String adapterName)
    throws NoSuchObjectException {
    synchronized (mServer) {
      AdapterDO adapter = adapterName == null ? null : mAdapters.get(adapterName);
      if (adapter == null) {
        throw new NoSuchObjectException("No such adapter: " + adapterName);
      }
      return adapter;
    }
  }

  /**
   * Every parameter the adapter declares must be given; a replica server's master must be a
   * replicable SCM system.
   */
  public ExternalSystemDO addExternalSystem(UserSessionKey sessionKey, String title,
    String description, String adapterType, String category, NamedValue[] parameters)
    throws ExternalSystemInvalidException, NoSuchObjectException {
    synchronized (mServer) {
      UserDO by = mServer.caller(sessionKey);
      AdapterDO adapter = getAdapterData(sessionKey, adapterType);
      if (!mCategories.get(adapterType).equals(category)) {
        throw new NoSuchObjectException("No " + category + " adapter " + adapterType);
      }
      if (StringUtil.isEmptyContents(title)) {
        throw new ExternalSystemInvalidException("An external system needs a title");
      }
      ExternalSystemDO system = SCM.equals(category) ? new ScmSystemDO() : new ExternalSystemDO();
      system.setParameters(parameters);
      NamedValue[] types = adapter.getAdapterParamTypes();
      for (int i = 0; i < types.length; i++) {
        if (parameter(system, types[i].getName()) == null) {
          throw new ExternalSystemInvalidException("The parameter " + types[i].getName()
            + " of adapter " + adapterType + " is missing");
        }
      }
      String master = parameter(system, MASTER_SYSTEM);
      if (master != null && !isReplicable(mSystems.get(master))) {
        throw new ExternalSystemInvalidException(master + " is no replicable SCM system");
      }
      system.setId(new ExternalSystemKey(mServer.newId("exsy")));
      system.setTitle(title);
      system.setDescription(description);
      system.setAdapterType(adapterType);
      system.setCategory(category);
      if (system instanceof ScmSystemDO) {
        ((ScmSystemDO) system).setCheckoutCommand(mCheckoutCommands.get(adapterType));
      }
      StandInServer.created(system, by.getUsername());
      mSystems.put(system.getId().getGuid(), system);
      return system;
    }
  }

  public ExternalSystemDO getExternalSystemData(UserSessionKey sessionKey,
    ExternalSystemKey systemKey) throws NoSuchObjectException {
    synchronized (mServer) {
      return system(systemKey);
    }
  }

  // repositories

  public RepositoryList listRepositories(UserSessionKey sessionKey, ProjectPath projectPath)
    throws RBACPermissionDeniedException {
    synchronized (mServer) {
      checkView(sessionKey, projectPath);
      List<RepositoryRow> rows = new ArrayList<RepositoryRow>();
      for (RepositoryDO repository : mRepositories.values()) {
        if (repository.getPath().getProjectPath().equals(projectPath)) {
          rows.add(repositoryRow(repository));
        }
      }
      return new RepositoryList(rows);
    }
  }

  public RepositoryDO getRepositoryData(UserSessionKey sessionKey, ExternalSystemKey systemKey,
    String repositoryPath) throws NoSuchRepositoryException {
    synchronized (mServer) {
      RepositoryDO repository = repositoryOn(systemKey, repositoryPath);
      if (repository == null) {
        throw new NoSuchRepositoryException("No repository " + repositoryPath + " on "
          + systemKey);
      }
      return repository;
    }
  }

  public RepositoryDO getRepositoryData(UserSessionKey sessionKey, RepositoryKey repositoryKey)
    throws NoSuchObjectException {
    synchronized (mServer) {
      return repository(repositoryKey);
    }
  }

  /**
   * @throws CouldNotCreateRepositoryException if the external system is not an SCM system
   */
  public RepositoryDO createRepository(UserSessionKey sessionKey, ProjectPath projectPath,
    String repositoryPath, String title, String description, boolean idRequiredOnCommit,
    ExternalSystemKey systemKey, String comment, boolean hideMonitoringDetails)
    throws NoSuchObjectException, InvalidNameException, ScmLimitationException,
    ObjectAlreadyExistsException, CouldNotCreateRepositoryException {
    synchronized (mServer) {
      UserDO by = mServer.caller(sessionKey);
      StandInServer.Project project = mServer.projectAt(projectPath);
      if (project == null || !project.isNormal()) {
        throw new NoSuchObjectException("No project at " + projectPath);
      }
      ExternalSystemDO system = system(systemKey);
      if (!(system instanceof ScmSystemDO)) {
        throw new CouldNotCreateRepositoryException(systemKey + " is no SCM system");
      }
      if (repositoryPath == null || !repositoryPath.matches(REPOSITORY_PATH_PATTERN)) {
        throw new InvalidNameException("Invalid repository directory: " + repositoryPath);
      }
      if (StringUtil.isEmptyContents(title)) {
        throw new InvalidNameException("A repository needs a title");
      }
      if (repositoryOn(systemKey, repositoryPath) != null) {
        throw new ObjectAlreadyExistsException("A repository " + repositoryPath + " exists on "
          + systemKey);
      }
      RepositoryDO repository = new RepositoryDO();
      repository.setId(new RepositoryKey(mServer.newId("reps")));
      repository.setTitle(title);
      repository.setDescription(description);
      repository.setRepositoryPath(repositoryPath);
      repository.setSystemId(systemKey);
      repository.setSystemTitle(system.getTitle());
      repository.setScmAdapterName(system.getAdapterType());
      repository.setIdRequiredOnCommit(idRequiredOnCommit);
      repository.setHideMonitoringDetails(hideMonitoringDetails);
      repository.setIsOnManagedScmServer(Boolean.parseBoolean(parameter(system, "isCSVN")));
      StandInServer.created(repository, by.getUsername());
      mRepositories.put(repository.getId().getGuid(), repository);
      place(repository, project, by.getUsername());
      return repository;
    }
  }

  /**
   * @throws IllegalRepositoryMoveException if the project is not a project or already holds
   *   the repository
   */
  public void moveRepository(UserSessionKey sessionKey, RepositoryKey repositoryKey,
    ProjectKey projectKey)
    throws NoSuchObjectException, ObjectAlreadyExistsException, IllegalRepositoryMoveException {
    synchronized (mServer) {
      UserDO by = mServer.caller(sessionKey);
      RepositoryDO repository = repository(repositoryKey);
      StandInServer.Project project = mServer.project(projectKey);
      if (!project.isNormal() || project.path().equals(repository.getPath().getProjectPath())) {
        throw new IllegalRepositoryMoveException("Cannot move " + repositoryKey + " to "
          + project.path());
      }
      mServer.mPaths.remove(repository.getPath().getPathString());
      place(repository, project, repository.getCreatedBy());
      for (CommitDO commit : mCommits.values()) {
        if (repositoryKey.equals(commit.getFolderId())) {
          mServer.mPaths.remove(commit.getPath().getPathString());
          commit.setPath(new ItemPath(repository.getPath(), commit.getId().getGuid()));
          mServer.enter(commit.getId(), repositoryKey, commit.getPath(), commit.getTitle(),
            commit.getCreatedBy());
        }
      }
      StandInServer.changed(repository, by);
    }
  }

  // commits

  public CommitList listCommits(UserSessionKey sessionKey, FolderPath repositoryPath,
    Filter filter) throws RBACPermissionDeniedException, SearchQuerySyntaxException {
    synchronized (mServer) {
      checkView(sessionKey, repositoryPath.getProjectPath());
      List<CommitRow> rows = new ArrayList<CommitRow>();
      for (CommitDO commit : mCommits.values()) {
        Map<String, Object> columns = new HashMap<String, Object>();
        columns.put(CommitListFilter.DATE_CREATED, commit.getCreatedDate());
        columns.put(CommitListFilter.CREATED_BY, commit.getCreatedBy());
        if (commit.getPath().getFolderPath().equals(repositoryPath)
          && (filter == null || filter.matches(columns))) {
          rows.add(commitRow(commit));
        }
      }
      return new CommitList(rows);
    }
  }

  public CommitDO getCommitData(UserSessionKey sessionKey, ItemPath commitPath) {
    synchronized (mServer) {
      for (CommitDO commit : mCommits.values()) {
        if (commit.getPath().equals(commitPath)) {
          return commit;
        }
      }
      throw new SfSystemException("No commit at " + commitPath);
    }
  }

  public String getCommitID(UserSessionKey sessionKey, String revision, String systemId,
    String repositoryPath) throws NoSuchObjectException, RBACPermissionDeniedException {
    synchronized (mServer) {
      RepositoryDO repository = repositoryOn(new ExternalSystemKey(systemId), repositoryPath);
      if (repository == null) {
        throw new NoSuchObjectException("No repository " + repositoryPath + " on " + systemId);
      }
      checkView(sessionKey, repository.getPath().getProjectPath());
      for (CommitDO commit : mCommits.values()) {
        if (repository.getId().equals(commit.getFolderId()) && commit.getTitle().equals(revision)) {
          return commit.getId().getGuid();
        }
      }
      throw new NoSuchObjectException("No revision " + revision + " in " + repositoryPath);
    }
  }

  // replicas

  public ReplicableScmExternalSystemList getReplicableScmExternalSystemsList(
    UserSessionKey sessionKey) {
    synchronized (mServer) {
      List<ReplicableScmExternalSystemRow> rows = new ArrayList<ReplicableScmExternalSystemRow>();
      for (ExternalSystemDO system : mSystems.values()) {
        if (isReplicable(system)) {
          ReplicableScmExternalSystemRow row = new ReplicableScmExternalSystemRow();
          row.setId((ExternalSystemKey) system.getId());
          row.setTitle(system.getTitle());
          row.setDescription(system.getDescription());
          row.setIsSvnEdge(Boolean.parseBoolean(parameter(system, "isCSVN")));
          rows.add(row);
        }
      }
      return new ReplicableScmExternalSystemList(rows);
    }
  }

  /**
   * A repository's replica servers are those of its external system. The health and status of
   * a replica are not known here and stay null.
   */
  public RepositoryWithReplicasDO getRepositoryReplicaMap(UserSessionKey sessionKey,
    Collection<RepositoryKey> repositoryKeys) {
    synchronized (mServer) {
      Map<RepositoryKey, RepositoryReplicaServerList> replicas =
        new HashMap<RepositoryKey, RepositoryReplicaServerList>();
      for (RepositoryKey key : repositoryKeys) {
        RepositoryDO repository = mRepositories.get(key.getGuid());
        if (repository == null) {
          continue;
        }
        List<RepositoryReplicaServerRow> rows = new ArrayList<RepositoryReplicaServerRow>();
        for (ExternalSystemDO system : mSystems.values()) {
          if (repository.getSystemId().getGuid().equals(parameter(system, MASTER_SYSTEM))) {
            RepositoryReplicaServerRow row = new RepositoryReplicaServerRow();
            row.setId((ExternalSystemKey) system.getId());
            row.setName(system.getTitle());
            row.setDescription(system.getDescription());
            row.setManagedByUsername(system.getCreatedBy());
            row.setManagedByFullName(mServer.fullNameOf(system.getCreatedBy()));
            row.setRepositoryBaseUrl(parameter(system, ROOT_URL));
            rows.add(row);
          }
        }
        replicas.put(key, new RepositoryReplicaServerList(rows));
      }
      return new RepositoryWithReplicasDO(replicas);
    }
  }

  /** Forgets the repositories and commits of a removed project. */
  void forget(Set<String> gone) {
    mRepositories.keySet().removeAll(gone);
    mCommits.keySet().removeAll(gone);
  }

  // helpers

  static String parameter(ExternalSystemDO system, String name) {
    NamedValue[] parameters = system.getParameters();
    for (int i = 0; parameters != null && i < parameters.length; i++) {
      if (parameters[i].getName().equals(name)) {
        return parameters[i].getValue();
      }
    }
    return null;
  }

  boolean isReplicable(ExternalSystemDO system) {
    return system instanceof ScmSystemDO
      && Boolean.TRUE.equals(mReplicable.get(system.getAdapterType()));
  }

  void checkView(UserSessionKey sessionKey, ProjectPath projectPath)
    throws RBACPermissionDeniedException {
    if (!mServer.allowed(mServer.caller(sessionKey), projectPath, RepositoryType.CATEGORY_VIEW.VIEW,
      true)) {
      throw new RBACPermissionDeniedException("No permission to view the repositories of "
        + projectPath);
    }
  }

  ExternalSystemDO system(ExternalSystemKey systemKey) throws NoSuchObjectException {
    ExternalSystemDO system = systemKey == null ? null : mSystems.get(systemKey.getGuid());
    if (system == null) {
      throw new NoSuchObjectException("No such external system: " + systemKey);
    }
    return system;
  }

  RepositoryDO repository(RepositoryKey repositoryKey) throws NoSuchObjectException {
    RepositoryDO repository =
      repositoryKey == null ? null : mRepositories.get(repositoryKey.getGuid());
    if (repository == null) {
      throw new NoSuchObjectException("No such repository: " + repositoryKey);
    }
    return repository;
  }

  RepositoryDO repositoryOn(ExternalSystemKey systemKey, String repositoryPath) {
    for (RepositoryDO repository : mRepositories.values()) {
      if (repository.getSystemId().equals(systemKey)
        && repository.getRepositoryPath().equals(repositoryPath)) {
        return repository;
      }
    }
    return null;
  }

  /** Puts the repository into the project's SCM root folder. */
  void place(RepositoryDO repository, StandInServer.Project project, String createdBy) {
    FolderPath root = ScmApplication.getApplicationFolder(project.path());
    String rootGuid = mServer.mPaths.get(root.getPathString());
    FolderKey parent = rootGuid == null ? null : (FolderKey) ObjectKey.createObjectKey(rootGuid);
    repository.setPath(new FolderPath(root, repository.getId().getGuid()));
    repository.setProjectId((ProjectKey) project.mData.getId());
    repository.setParentFolderId(parent);
    mServer.enter(repository.getId(), parent, repository.getPath(), repository.getTitle(),
      createdBy);
  }

  static RepositoryRow repositoryRow(RepositoryDO repository) {
    RepositoryRow row = new RepositoryRow();
    row.setId(repository.key());
    row.setProjectId(repository.getProjectId());
    row.setParentFolderId(repository.getParentFolderId());
    row.setPath(repository.getPath());
    row.setTitle(repository.getTitle());
    row.setDescription(repository.getDescription());
    row.setCreatedByUsername(repository.getCreatedBy());
    row.setDateCreated(repository.getCreatedDate());
    row.setLastModifiedByUsername(repository.getLastModifiedBy());
    row.setDateLastModified(repository.getLastModifiedDate());
    row.setRepositoryPath(repository.getRepositoryPath());
    row.setSystemId(repository.getSystemId());
    row.setSystemTitle(repository.getSystemTitle());
    row.setScmAdapterName(repository.getScmAdapterName());
    return row;
  }

  CommitRow commitRow(CommitDO commit) {
    StandInServer.Project project = mServer.projectAt(commit.getPath().getProjectPath());
    CommitRow row = new CommitRow();
    row.setId((ItemKey) commit.getId());
    row.setProjectPathString(project.path().getPathString());
    row.setProjectTitle(project.mData.getTitle());
    row.setProjectId((ProjectKey) project.mData.getId());
    row.setFolderPathString(commit.getPath().getFolderPath().getPathString());
    row.setTitle(commit.getTitle());
    row.setCreatedBy(commit.getCreatedBy());
    row.setCreatedByFullname(commit.getCreatedByFullname());
    row.setDateCreated(commit.getCreatedDate());
    row.setCommitMessage(commit.getCommitMessage());
    return row;
  }
}
