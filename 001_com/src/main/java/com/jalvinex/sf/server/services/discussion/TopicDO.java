package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.TopicType;

/** A topic: a folder of a forum that holds a thread of posts. */
public class TopicDO extends FolderDO {
  /**
   * An int, so a new topic reports 0 views until setViewCount is called.
   */
  private int mViewCount;
  private String mStatus;

  /**
   * Every topic returns the shared TopicType type, whatever its own fields hold.
   */
  @Override
  public ObjectType getType() {
    return TopicType.getType();
  }

  /**
   * @return how often the topic's posts were read
   */
  public int getViewCount() {
    return mViewCount;
  }

  public void setViewCount(int viewCount) {
    mViewCount = viewCount;
  }

  /**
   * @return the status of the topic's first post
   */
  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }
}
