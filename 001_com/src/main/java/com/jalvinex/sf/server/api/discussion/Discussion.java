package com.jalvinex.sf.server.api.discussion;

import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.discussion.CannotDeleteFirstPostException;
import com.jalvinex.sf.server.services.discussion.DuplicateListNameException;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.ForumList;
import com.jalvinex.sf.server.services.discussion.InvalidListNameException;
import com.jalvinex.sf.server.services.discussion.InvalidMessageIdException;
import com.jalvinex.sf.server.services.discussion.PendingPostStatusException;
import com.jalvinex.sf.server.services.discussion.PostDO;
import com.jalvinex.sf.server.services.discussion.PostList;
import com.jalvinex.sf.server.services.discussion.PostRejectContentException;
import com.jalvinex.sf.server.services.discussion.PostRejectHeaderException;
import com.jalvinex.sf.server.services.discussion.PostRuleRejectException;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.discussion.TopicSummaryList;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * The application server's discussion API: forums, topics and posts. A project's forums are
 * folders of its discussion root folder, a forum's topics are folders of the forum and a topic's
 * posts are its items. Where a filter is taken, null lists everything.
 */
public interface Discussion {

  /**
   * Lists the folders under the project's discussion root folder; a null filter lists all of them.
   */
  ForumList listForums(UserSessionKey sessionKey, ProjectPath projectPath, Filter filter)
    throws RBACPermissionDeniedException, SearchQuerySyntaxException;

  /**
   * Takes the forum's folder path, whereas createModerator and createTrustedUser take its id.
   */
  ForumDO getForumData(UserSessionKey sessionKey, FolderPath forumPath);

  /**
   * @param name the forum's system name (its folder name)
   * @param listName the forum's mailing list name, or null when listEnabled is false
   * @param type "MF" (moderated) or "UF" (unmoderated)
   * @param replyTo "REPLYTOSENDER", "REPLYTOLIST", "NOREPLYTO" or an e-mail address
   * @param posters who may post in the forum, see DiscussionConstants
   * @param viewers who may view the forum, see DiscussionConstants
   */
  ForumDO createForum(UserSessionKey sessionKey, ProjectPath projectPath, String name,
    String listName, String title, String description, boolean listEnabled, String prefix,
    String footer, String type, boolean isPrivate, String replyTo, int messageSize,
    String posters, String viewers)
    throws InvalidNameException, ObjectAlreadyExistsException, DuplicateListNameException,
    InvalidListNameException;

  /**
   * @param userId the user's id (user key guid)
   * @throws NoSuchObjectException if there is no such forum or user
   */
  void createModerator(UserSessionKey sessionKey, String forumId, String userId)
    throws NoSuchObjectException;

  /**
   * A trusted user's posts in a moderated forum need no moderator's approval.
   *
   * @param userId the user's id (user key guid)
   * @throws NoSuchObjectException if there is no such forum or user
   */
  void createTrustedUser(UserSessionKey sessionKey, String forumId, String userId)
    throws NoSuchObjectException;

  /**
   * Starts a topic with its first post.
   *
   * @param messageId the mail message id when the post comes in by mail; null otherwise
   * @param attachments the files attached to the first post, or null
   * @param ccRecipients e-mail addresses the post is also sent to, or null
   */
  TopicDO createTopic(UserSessionKey sessionKey, FolderPath forumPath, String messageId,
    String title, String message, StoredFileDO[] attachments, String ccRecipients)
    throws ObjectAlreadyExistsException, InvalidNameException, InvalidMessageIdException,
    PostRuleRejectException, PostRejectContentException, PostRejectHeaderException;

  /** Deletes the topic with its posts. */
  void deleteTopic(UserSessionKey sessionKey, FolderPath topicPath);

  /**
   * A forum's topics are its subfolders, so forumPath is a folder path; a null filter lists every
   * topic.
   */
  TopicSummaryList listTopicSummary(UserSessionKey sessionKey, FolderPath forumPath,
    Filter filter) throws RBACPermissionDeniedException, SearchQuerySyntaxException;

  /**
   * Replies to a post of the topic.
   *
   * @param messageId the mail message id when the post comes in by mail; null otherwise
   * @throws NoSuchObjectException if the topic holds no post parentKey
   * @throws PendingPostStatusException if the post replied to waits for approval
   */
  PostDO createPost(UserSessionKey sessionKey, FolderPath topicPath, String messageId,
    String title, String message, PostKey parentKey, StoredFileDO[] attachments,
    String ccRecipients)
    throws NoSuchObjectException, PendingPostStatusException, PostRuleRejectException,
    PostRejectContentException, PostRejectHeaderException, InvalidMessageIdException;

  /** Deletes the post with the replies to it. */
  void deletePost(UserSessionKey sessionKey, ItemPath postPath)
    throws CannotDeleteFirstPostException;

  /**
   * @param privateForum whether the topic's forum is private
   */
  PostList listPosts(UserSessionKey sessionKey, FolderPath topicPath, Filter filter,
    boolean privateForum) throws RBACPermissionDeniedException, SearchQuerySyntaxException;
}
