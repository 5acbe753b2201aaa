/*
 * Mutable bean for one listed post. It holds the post's key, the key it replies to, its title and
 * content, the project, forum and topic it sits in, its creator and creation date, and a status
 * string. Forum and topic are both FolderKey values, so the type alone does not tell them apart,
 * and passing one to the other's setter still compiles. Setters store arguments as given, and the
 * Date stays shared with the caller.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.util.Date;

/** One post in a post list. */
public class PostRow {
  private PostKey mId;
  private PostKey mReplyToId;
  private String mTitle;
  private String mContent;
  private ProjectKey mProjectId;
  private FolderKey mForumId;
  /**
   * The topic is kept alongside mForumId as a separately set value rather than derived from it, so
   * the row relies on both being set consistently.
   */
  private FolderKey mTopicId;
  private String mCreatedByUserName;
  private Date mCreatedDate;
  private String mStatus;

  public PostKey getId() {
    return mId;
  }

  public void setId(PostKey id) {
    mId = id;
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

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getContent() {
    return mContent;
  }

  public void setContent(String content) {
    mContent = content;
  }

  public ProjectKey getProjectId() {
    return mProjectId;
  }

  public void setProjectId(ProjectKey projectId) {
    mProjectId = projectId;
  }

  public FolderKey getForumId() {
    return mForumId;
  }

  public void setForumId(FolderKey forumId) {
    mForumId = forumId;
  }

  public FolderKey getTopicId() {
    return mTopicId;
  }

  public void setTopicId(FolderKey topicId) {
    mTopicId = topicId;
  }

  public String getCreatedByUserName() {
    return mCreatedByUserName;
  }

  public void setCreatedByUserName(String createdByUserName) {
    mCreatedByUserName = createdByUserName;
  }

  public Date getCreatedDate() {
    return mCreatedDate;
  }

  public void setCreatedDate(Date createdDate) {
    mCreatedDate = createdDate;
  }

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }
}
