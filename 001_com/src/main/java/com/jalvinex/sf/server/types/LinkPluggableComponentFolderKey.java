package com.jalvinex.sf.server.types;

/** Key of a project's link to an integrated application, "prpl1001": the folder the application has in the project. */
public class LinkPluggableComponentFolderKey extends FolderKey {
  public LinkPluggableComponentFolderKey(String guid) {
    // Equals only keys of this class, never a plain FolderKey with the same id.
    super(guid);
  }
}
