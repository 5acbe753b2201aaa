package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.PostType;

/** A post: an item of a topic, the topic's first post or a reply to another post. */
public class PostDO extends ItemDO {
  private String mContent;
  /**
   * Null until setReplyToId is called, so a new PostDO reads as a topic's first post.
   */
  private PostKey mReplyToId;
  /**
   * Free text, of the same kind TopicDO reports as its first post's status.
   */
  private String mStatus;

  /**
   * Every post returns the shared PostType type, whatever its own fields hold.
   */
  @Override
  public ObjectType getType() {
    return PostType.getType();
  }

  public String getContent() {
    return mContent;
  }

  public void setContent(String content) {
    mContent = content;
  }

  /**
   * @return the post this one replies to, or null for a topic's first post
   */
  public PostKey getReplyToId() {
    return mReplyToId;
  }

  public void setReplyToId(PostKey replyToId) {
    mReplyToId = replyToId;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }
}
