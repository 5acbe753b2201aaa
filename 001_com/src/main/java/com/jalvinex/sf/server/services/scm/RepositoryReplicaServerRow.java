/*
 * Holds one replica server row as a plain bean: each setter stores its value as given and each
 * getter returns it, with no checks.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.types.ExternalSystemKey;

/**
 * A replica server of a repository: an external system that holds a copy of the repositories of
 * a master SCM server, under its own repository base URL.
 */
public class RepositoryReplicaServerRow {
  private ExternalSystemKey mId;
  private String mName;
  private String mDescription;
  /**
   * Health and status are kept as free strings; nothing here limits which values they take.
   */
  private String mHealth;
  private String mStatus;
  /**
   * The manager appears twice, as a username and as a full name, and the two are set separately.
   */
  private String mManagedByUsername;
  private String mManagedByFullName;
  /**
   * RepositoryWithReplicasDO joins this base to a repository name and adds a slash only when one
   * is missing, so "repo/svn" and "repo/svn/" both give "repo/svn/alpha" for "alpha"; a null base
   * makes that join throw NullPointerException.
   */
  private String mRepositoryBaseUrl;

  public ExternalSystemKey getId() {
    return mId;
  }

  public void setId(ExternalSystemKey id) {
    mId = id;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public String getHealth() {
    return mHealth;
  }

  public void setHealth(String health) {
    mHealth = health;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }

  public String getManagedByUsername() {
    return mManagedByUsername;
  }

  public void setManagedByUsername(String managedByUsername) {
    mManagedByUsername = managedByUsername;
  }

  public String getManagedByFullName() {
    return mManagedByFullName;
  }

  public void setManagedByFullName(String managedByFullName) {
    mManagedByFullName = managedByFullName;
  }

  public String getRepositoryBaseUrl() {
    return mRepositoryBaseUrl;
  }

  public void setRepositoryBaseUrl(String repositoryBaseUrl) {
    mRepositoryBaseUrl = repositoryBaseUrl;
  }
}
