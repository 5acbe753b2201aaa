package com.jalvinex.sf.server.types;

/** Key of a source code repository, which is a folder of a project's SCM application. */
public class RepositoryKey extends FolderKey {
  /**
   * A FolderKey, so it is accepted wherever a folder key is expected.
   */
  public RepositoryKey(String guid) {
    super(guid);
  }
}
