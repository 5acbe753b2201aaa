/*
 * Carries an item in a folder as an ObjectDO with a path, a folder key and a title, reporting its
 * type through ItemType.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ItemType;
import com.jalvinex.sf.server.types.ObjectType;

/** An object that lives in a folder. */
public class ItemDO extends ObjectDO {
  private ItemPath mPath;
  /**
   * Only the folder key is held; unlike FolderDO, no project key is kept here.
   */
  private FolderKey mFolderId;
  private String mTitle;

  @Override
  public ObjectType getType() {
    return ItemType.getType();
  }

  public ItemPath getPath() {
    return mPath;
  }

  public void setPath(ItemPath path) {
    mPath = path;
  }

  public FolderKey getFolderId() {
    return mFolderId;
  }

  public void setFolderId(FolderKey folderId) {
    mFolderId = folderId;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }
}
