/*
 * Stands in for the application server's discussion application (the Discussion API and the
 * post search of StandInServer): keeps the forums, their moderators and trusted users, topics and
 * posts created through it. Forums and topics are also entered as folders and posts as items of
 * StandInServer, so their ids and paths resolve like any other object, and the files attached to
 * posts become the posts' attachments there. It sends and receives no mail, so of a forum's mailing
 * list only the name is kept, and a post's message id and copy recipients are not.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.util.NameUtil;
import com.jalvinex.sf.server.api.discussion.Discussion;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.attachment.AttachmentRow;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.discussion.CannotDeleteFirstPostException;
import com.jalvinex.sf.server.services.discussion.DuplicateListNameException;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.ForumList;
import com.jalvinex.sf.server.services.discussion.InvalidListNameException;
import com.jalvinex.sf.server.services.discussion.PendingPostStatusException;
import com.jalvinex.sf.server.services.discussion.PostDO;
import com.jalvinex.sf.server.services.discussion.PostList;
import com.jalvinex.sf.server.services.discussion.PostRow;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.discussion.TopicRow;
import com.jalvinex.sf.server.services.discussion.TopicSummaryList;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.DiscussionApplication;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.server.types.TransactionKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Permissions are held per project, so a forum's posters and viewers are those of its project:
 * reading needs the topic view operation there, and a private forum's posts are read only by those
 * who hold the private post operation through a role. In a moderated forum ("MF") the posts
 * of users who are neither moderators nor trusted users (nor site administrators) wait for
 * approval, and may not be replied to meanwhile.
 */
public class StandInDiscussion implements Discussion {
  static final String APPROVED = "approved";
  static final String PENDING = "pending";

  private final StandInServer mServer;
  /** Forums, topics and posts by id. */
  final Map<String, Forum> mForums = new LinkedHashMap<String, Forum>();
  final Map<String, TopicDO> mTopics = new LinkedHashMap<String, TopicDO>();
  final Map<String, PostDO> mPosts = new LinkedHashMap<String, PostDO>();

  static class Forum {
    final ForumDO mData;
    final String mType;
    final String mListName;
    /** Ids of the moderators and trusted users. */
    final Set<String> mModerators = new HashSet<String>();
    final Set<String> mTrustedUsers = new HashSet<String>();

    Forum(ForumDO data, String type, String listName) {
      mData = data;
      mType = type;
      mListName = listName;
    }
  }

  public StandInDiscussion(StandInServer server) {
    mServer = server;
  }

  // forums

  public ForumList listForums(UserSessionKey sessionKey, ProjectPath projectPath, Filter filter)
    throws RBACPermissionDeniedException {
    synchronized (mServer) {
      checkReadable(mServer.caller(sessionKey), projectPath, false);
      List<FolderRow> rows = new ArrayList<FolderRow>();
      for (Forum forum : mForums.values()) {
        if (forum.mData.getPath().getProjectPath().equals(projectPath)
          && passes(filter, forum.mData)) {
          rows.add(folderRow(new FolderRow(), forum.mData));
        }
      }
      return new ForumList(rows);
    }
  }

  public ForumDO getForumData(UserSessionKey sessionKey, FolderPath forumPath) {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      Forum forum = forumAt(forumPath);
      if (forum == null) {
        throw new SfSystemException("No forum at " + forumPath);
      }
      return forum.mData;
    }
  }

  public ForumDO createForum(UserSessionKey sessionKey, ProjectPath projectPath, String name,
    String listName, String title, String description, boolean listEnabled, String prefix,
    String footer, String type, boolean isPrivate, String replyTo, int messageSize,
    String posters, String viewers)
    throws InvalidNameException, ObjectAlreadyExistsException, DuplicateListNameException,
    InvalidListNameException {
    synchronized (mServer) {
      UserDO by = mServer.caller(sessionKey);
      StandInServer.Project project = mServer.projectAt(projectPath);
      if (project == null) {
        throw new SfSystemException("No such project: " + projectPath);
      }
      if (!NameUtil.isValidSfName(name)) {
        throw new InvalidNameException("Not a valid forum name: " + name);
      }
      FolderPath path = new FolderPath(DiscussionApplication.getApplicationFolder(projectPath), name);
      if (mServer.mPaths.containsKey(path.getPathString())) {
        throw new ObjectAlreadyExistsException("The project has a forum " + name);
      }
      if (!listEnabled) {
        listName = null;
      }
      else if (!NameUtil.isValidSfName(listName)) {
        throw new InvalidListNameException("Not a valid mailing list name: " + listName);
      }
      for (Forum other : mForums.values()) {
        if (listName != null && listName.equals(other.mListName)) {
          throw new DuplicateListNameException("A forum has the mailing list " + listName);
        }
      }
      ForumDO data = new ForumDO();
      ProjectKey projectKey = (ProjectKey) project.mData.getId();
      register(data, new FolderKey(mServer.newId("forum")), path, projectKey, projectKey, title,
        description, by);
      data.setPrivateForum(isPrivate);
      mForums.put(data.getId().getGuid(), new Forum(data, type, listName));
      return data;
    }
  }

  public void createModerator(UserSessionKey sessionKey, String forumId, String userId)
    throws NoSuchObjectException {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      forum(forumId).mModerators.add(knownUser(userId));
    }
  }

  public void createTrustedUser(UserSessionKey sessionKey, String forumId, String userId)
    throws NoSuchObjectException {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      forum(forumId).mTrustedUsers.add(knownUser(userId));
    }
  }

  // topics

  /** The topic's folder is named by its id; its title and status are those of its first post. */
  public TopicDO createTopic(UserSessionKey sessionKey, FolderPath forumPath, String messageId,
    String title, String message, StoredFileDO[] attachments, String ccRecipients) {
    synchronized (mServer) {
      UserDO by = mServer.caller(sessionKey);
      Forum forum = forumAt(forumPath);
      if (forum == null) {
        throw new IllegalArgumentException("Not a forum: " + forumPath);
      }
      TopicDO topic = new TopicDO();
      FolderKey key = new FolderKey(mServer.newId("topc"));
      topic.setParentFolderId((FolderKey) forum.mData.getId());
      register(topic, key, new FolderPath(forumPath, key.getGuid()), forum.mData.getProjectId(),
        forum.mData.getId(), title, null, by);
      mTopics.put(key.getGuid(), topic);
      topic.setStatus(addPost(sessionKey, by, topic, null, title, message, attachments).getStatus());
      return topic;
    }
  }

  public void deleteTopic(UserSessionKey sessionKey, FolderPath topicPath) {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      TopicDO topic = topicAt(topicPath);
      if (topic == null) {
        throw new SfSystemException("No topic at " + topicPath);
      }
      for (PostDO post : new ArrayList<PostDO>(mPosts.values())) {
        if (post.getFolderId().equals(topic.getId())) {
          remove(post);
        }
      }
      mTopics.remove(topic.getId().getGuid());
      mServer.forget(topic.getId().getGuid());
    }
  }

  public TopicSummaryList listTopicSummary(UserSessionKey sessionKey, FolderPath forumPath,
    Filter filter) throws RBACPermissionDeniedException {
    synchronized (mServer) {
      checkReadable(mServer.caller(sessionKey), forumPath.getProjectPath(), false);
      Forum forum = forumAt(forumPath);
      List<TopicRow> rows = new ArrayList<TopicRow>();
      for (TopicDO topic : mTopics.values()) {
        if (forum != null && forum.mData.getId().equals(topic.getParentFolderId())
          && passes(filter, topic)) {
          rows.add((TopicRow) folderRow(new TopicRow(), topic));
        }
      }
      return new TopicSummaryList(rows);
    }
  }

  // posts

  public PostDO createPost(UserSessionKey sessionKey, FolderPath topicPath, String messageId,
    String title, String message, PostKey parentKey, StoredFileDO[] attachments,
    String ccRecipients) throws NoSuchObjectException, PendingPostStatusException {
    synchronized (mServer) {
      UserDO by = mServer.caller(sessionKey);
      TopicDO topic = topicAt(topicPath);
      PostDO parent = mPosts.get(parentKey.getGuid());
      if (topic == null || parent == null || !parent.getFolderId().equals(topic.getId())) {
        throw new NoSuchObjectException("No post " + parentKey + " in " + topicPath);
      }
      if (PENDING.equals(parent.getStatus())) {
        throw new PendingPostStatusException("The post " + parentKey + " waits for approval");
      }
      return addPost(sessionKey, by, topic, parentKey, title, message, attachments);
    }
  }

  public void deletePost(UserSessionKey sessionKey, ItemPath postPath)
    throws CannotDeleteFirstPostException {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      String guid = mServer.mPaths.get(postPath.getPathString());
      PostDO post = guid == null ? null : mPosts.get(guid);
      if (post == null) {
        throw new SfSystemException("No post at " + postPath);
      }
      if (post.getReplyToId() == null) {
        throw new CannotDeleteFirstPostException("The first post of a topic is deleted with it");
      }
      Set<ObjectKey> removed = new HashSet<ObjectKey>();
      removed.add(post.getId());
      remove(post);
      for (boolean more = true; more;) {
        more = false;
        for (PostDO reply : new ArrayList<PostDO>(mPosts.values())) {
          if (removed.contains(reply.getReplyToId())) {
            removed.add(reply.getId());
            remove(reply);
            more = true;
          }
        }
      }
    }
  }

  /** Each listing counts as a view of the topic. */
  public PostList listPosts(UserSessionKey sessionKey, FolderPath topicPath, Filter filter,
    boolean privateForum) throws RBACPermissionDeniedException {
    synchronized (mServer) {
      checkReadable(mServer.caller(sessionKey), topicPath.getProjectPath(), privateForum);
      TopicDO topic = topicAt(topicPath);
      if (topic == null) {
        throw new SfSystemException("No topic at " + topicPath);
      }
      topic.setViewCount(topic.getViewCount() + 1);
      List<PostRow> rows = new ArrayList<PostRow>();
      for (PostDO post : mPosts.values()) {
        if (post.getFolderId().equals(topic.getId())
          && (filter == null || filter.matches(columns(post.getTitle(), post.getCreatedBy())))) {
          rows.add(postRow(post));
        }
      }
      return new PostList(rows);
    }
  }

  /**
   * The post search of StandInServer.findSomething: the readable posts (of the given projects,
   * or all when null) whose title and content, and with searchAttachments the contents of their
   * attachments, hold all the words.
   */
  PostList findPosts(UserSessionKey sessionKey, String[] words, ProjectPath[] projectPaths,
    boolean searchAttachments) {
    synchronized (mServer) {
      UserDO by = mServer.caller(sessionKey);
      List<PostRow> rows = new ArrayList<PostRow>();
      for (PostDO post : mPosts.values()) {
        ProjectPath projectPath = post.getPath().getProjectPath();
        FolderKey forumKey = mTopics.get(post.getFolderId().getGuid()).getParentFolderId();
        boolean readable;
        try {
          checkReadable(by, projectPath, mForums.get(forumKey.getGuid()).mData.getPrivateForum());
          readable = projectPaths == null || Arrays.asList(projectPaths).contains(projectPath);
        }
        catch (RBACPermissionDeniedException e) {
          readable = false;
        }
        String attached = searchAttachments ? attachmentText(sessionKey, post.getId()) : "";
        if (readable && StandInServer.containsAll(words, post.getTitle(), post.getContent(),
          attached)) {
          rows.add(postRow(post));
        }
      }
      return new PostList(rows);
    }
  }

  // helpers

  void checkReadable(UserDO by, ProjectPath projectPath, boolean privateForum)
    throws RBACPermissionDeniedException {
    if (!mServer.allowed(by, projectPath, TopicType.CATEGORY_VIEW.VIEW, true)) {
      throw new RBACPermissionDeniedException(by.getUsername() + " may not read the discussions of "
        + projectPath);
    }
    if (privateForum && !mServer.allowed(by, projectPath,
      TopicType.CATEGORY_CREATE.CREATE_PRIVATE_POST, false)) {
      throw new RBACPermissionDeniedException(by.getUsername() + " may not read private forums of "
        + projectPath);
    }
  }

  Forum forum(String forumId) throws NoSuchObjectException {
    Forum forum = forumId == null ? null : mForums.get(forumId);
    if (forum == null) {
      throw new NoSuchObjectException("No such forum: " + forumId);
    }
    return forum;
  }

  Forum forumAt(Path path) {
    String guid = mServer.mPaths.get(path.getPathString());
    return guid == null ? null : mForums.get(guid);
  }

  TopicDO topicAt(Path path) {
    String guid = mServer.mPaths.get(path.getPathString());
    return guid == null ? null : mTopics.get(guid);
  }

  /** @return the id of the user */
  String knownUser(String userId) throws NoSuchObjectException {
    if (userId == null || mServer.userWithKey(new UserKey(userId)) == null) {
      throw new NoSuchObjectException("No such user: " + userId);
    }
    return userId;
  }

  /** Fills the folder's data and enters it into the server. */
  void register(FolderDO folder, FolderKey key, FolderPath path, ProjectKey projectKey,
    ObjectKey parentKey, String title, String description, UserDO by) {
    folder.setId(key);
    folder.setPath(path);
    folder.setProjectId(projectKey);
    folder.setTitle(title);
    folder.setDescription(description);
    StandInServer.created(folder, by.getUsername());
    mServer.enter(key, parentKey, path, title, by.getUsername());
  }

  PostDO addPost(UserSessionKey sessionKey, UserDO by, TopicDO topic, PostKey parentKey,
    String title, String message, StoredFileDO[] attachments) {
    Forum forum = mForums.get(topic.getParentFolderId().getGuid());
    String userId = by.getId().getGuid();
    PostDO post = new PostDO();
    PostKey key = new PostKey(mServer.newId("post"));
    post.setId(key);
    post.setPath(new ItemPath(topic.getPath(), key.getGuid()));
    post.setFolderId((FolderKey) topic.getId());
    post.setTitle(title);
    post.setContent(message);
    post.setReplyToId(parentKey);
    post.setStatus("MF".equals(forum.mType) && !by.getIsSuperUser()
      && !forum.mModerators.contains(userId) && !forum.mTrustedUsers.contains(userId)
      ? PENDING : APPROVED);
    StandInServer.created(post, by.getUsername());
    mPosts.put(key.getGuid(), post);
    mServer.enter(key, topic.getId(), post.getPath(), title, by.getUsername());
    TransactionKey transaction = new TransactionKey(mServer.newId("tran"));
    for (int i = 0; attachments != null && i < attachments.length; i++) {
      AttachmentRow row = new AttachmentRow();
      row.setId(new AttachmentKey(mServer.newId("atch")));
      row.setTransactionId(transaction);
      row.setRawFileId(attachments[i].getRawFileId());
      row.setFileName(attachments[i].getFileName());
      row.setMimeType(attachments[i].getMimeType());
      row.setFileSize(fileSize(sessionKey, attachments[i]));
      row.setDateCreated(post.getCreatedDate());
      row.setCreatedBy(by.getUsername());
      row.setCreatedByFullname(by.getFullName());
      mServer.mAttachments.put(row.getId().getGuid(), new StandInServer.Attachment(key, row));
    }
    return post;
  }

  /** Forgets the forums, topics and posts of a removed project (their attachments go with it). */
  void forget(Set<String> gone) {
    mForums.keySet().removeAll(gone);
    mTopics.keySet().removeAll(gone);
    mPosts.keySet().removeAll(gone);
  }

  void remove(PostDO post) {
    mPosts.remove(post.getId().getGuid());
    mServer.forget(post.getId().getGuid());
    for (Iterator<StandInServer.Attachment> i = mServer.mAttachments.values().iterator();
      i.hasNext();) {
      if (i.next().mObject.equals(post.getId())) {
        i.remove();
      }
    }
  }

  static long fileSize(UserSessionKey sessionKey, StoredFileDO file) {
    try {
      return ClientSideFileStorageFactory.getFileStorage(sessionKey)
        .getFileSize(file.getRawFileId());
    }
    catch (IOException e) {
      throw new SfSystemException(e);
    }
  }

  /** @return the contents of the post's attachments, read as UTF-8 text */
  String attachmentText(UserSessionKey sessionKey, ObjectKey postKey) {
    RawFileStorage storage = ClientSideFileStorageFactory.getFileStorage(sessionKey);
    StringBuilder text = new StringBuilder();
    for (StandInServer.Attachment attachment : mServer.mAttachments.values()) {
      if (attachment.mObject.equals(postKey)) {
        try {
          text.append(new String(storage.read(attachment.mRow.getRawFileId(), 0,
            (int) attachment.mRow.getFileSize()), StandardCharsets.UTF_8)).append('\n');
        }
        catch (IOException e) {
          throw new SfSystemException(e);
        }
      }
    }
    return text.toString();
  }

  static Map<String, Object> columns(String title, String createdBy) {
    Map<String, Object> columns = new HashMap<String, Object>();
    columns.put("title", title);
    columns.put("createdBy", createdBy);
    return columns;
  }

  static boolean passes(Filter filter, FolderDO folder) {
    return filter == null || filter.matches(columns(folder.getTitle(), folder.getCreatedBy()));
  }

  static FolderRow folderRow(FolderRow row, FolderDO folder) {
    row.setId((FolderKey) folder.getId());
    row.setProjectId(folder.getProjectId());
    row.setParentFolderId(folder.getParentFolderId());
    row.setPath(folder.getPath());
    row.setTitle(folder.getTitle());
    row.setDescription(folder.getDescription());
    row.setCreatedByUsername(folder.getCreatedBy());
    row.setDateCreated(folder.getCreatedDate());
    row.setLastModifiedByUsername(folder.getLastModifiedBy());
    row.setDateLastModified(folder.getLastModifiedDate());
    return row;
  }

  PostRow postRow(PostDO post) {
    TopicDO topic = mTopics.get(post.getFolderId().getGuid());
    PostRow row = new PostRow();
    row.setId((PostKey) post.getId());
    row.setReplyToId(post.getReplyToId());
    row.setTitle(post.getTitle());
    row.setContent(post.getContent());
    row.setProjectId(topic.getProjectId());
    row.setForumId(topic.getParentFolderId());
    row.setTopicId((FolderKey) topic.getId());
    row.setCreatedByUserName(post.getCreatedBy());
    row.setCreatedDate(post.getCreatedDate());
    row.setStatus(post.getStatus());
    return row;
  }
}
