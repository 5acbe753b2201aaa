package com.jalvinex.sf.server.types;

/** Key of a release, a folder of a project's file release application. */
public class ReleaseKey extends FolderKey {
  /**
   * A FolderKey, so it is accepted wherever a folder key is expected.
   */
  public ReleaseKey(String guid) {
    super(guid);
  }
}
