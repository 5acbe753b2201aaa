package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.ObjectType;

/** A forum: a folder of the discussion application that holds topics. */
public class ForumDO extends FolderDO {
  private boolean mPrivateForum;

  /**
   * Every forum returns the shared ForumType type, whatever its own fields hold.
   */
  @Override
  public ObjectType getType() {
    return ForumType.getType();
  }

  /**
   * @return true for a private forum, whose posts only those who may post privately see
   */
  public boolean getPrivateForum() {
    return mPrivateForum;
  }

  /**
   * False until set, so a new ForumDO is not private.
   */
  public void setPrivateForum(boolean privateForum) {
    mPrivateForum = privateForum;
  }
}
