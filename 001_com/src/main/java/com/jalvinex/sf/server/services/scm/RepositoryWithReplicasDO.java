package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.types.RepositoryKey;

import java.util.Map;

/**
 * Repositories with their replica servers, and how to reach a repository on a replica. Replica
 * servers are Subversion servers, so a replica is checked out with svn.
 */
public class RepositoryWithReplicasDO {
  private final Map<RepositoryKey, RepositoryReplicaServerList> mRepoReplicaMap;

  public RepositoryWithReplicasDO(Map<RepositoryKey, RepositoryReplicaServerList> repoReplicaMap) {
    // Keeps the caller's map itself, so later changes to it show through getRepoReplicaMap.
    mRepoReplicaMap = repoReplicaMap;
  }

  /**
   * @return repository key to the list of its replica servers
   */
  public Map<RepositoryKey, RepositoryReplicaServerList> getRepoReplicaMap() {
    return mRepoReplicaMap;
  }

  /**
   * @param repoName the repository's directory name on the server, for example "alpha"
   * @return the repository's URL on the replica server
   */
  public String getRepositoryUrl(RepositoryReplicaServerRow replica, String repoName) {
    String baseUrl = replica.getRepositoryBaseUrl();
    // Adds a slash only when missing: base "base" or "base/" with "alpha" both give "base/alpha".
    return (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/") + repoName;
  }

  /**
   * @return the command that checks the repository out of the replica server as the given user
   */
  public String getCheckoutString(String username, String repoName,
      RepositoryReplicaServerRow replica) {
    // With base "base", repo "alpha" and user "user1" this gives "svn checkout --username user1
    // base/alpha".
    return "svn checkout --username " + username + " " + getRepositoryUrl(replica, repoName);
  }
}
