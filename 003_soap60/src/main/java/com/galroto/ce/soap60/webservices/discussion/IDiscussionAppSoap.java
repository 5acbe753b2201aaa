package com.galroto.ce.soap60.webservices.discussion;

import java.rmi.RemoteException;

/**
 * Service interface of the discussion application: forums, topics and posts.
 */
public interface IDiscussionAppSoap {

    /**
     * Lists the forums of a project.
     */
    public ForumSoapList getForumList(String sessionId, String projectId)
            throws RemoteException;

    /**
     * Starts a topic in a forum with its first post.
     *
     * @param attachmentFileId the file storage id of an uploaded file to attach, or null or
     *            empty for none
     * @param ccRecipients e-mail addresses the post is also sent to, or null
     */
    public TopicSoapDO createTopic(String sessionId, String forumId, String title,
            String message, String attachmentFileName, String attachmentMimeType,
            String attachmentFileId, String ccRecipients) throws RemoteException;

    /**
     * Deletes a topic with its posts.
     */
    public void deleteTopic(String sessionId, String topicId) throws RemoteException;

    /**
     * Lists the topics of a forum.
     */
    public TopicSoapList getTopicList(String sessionId, String forumId)
            throws RemoteException;

    /**
     * Replies to a post, in the post's topic.
     *
     * @param attachmentFileId the file storage id of an uploaded file to attach, or null or
     *            empty for none
     */
    public PostSoapDO createPost(String sessionId, String parentPostId, String title,
            String message, String attachmentFileName, String attachmentMimeType,
            String attachmentFileId, String ccRecipients) throws RemoteException;

    /**
     * Deletes a post with the replies to it. A topic's first post is deleted with its topic only.
     */
    public void deletePost(String sessionId, String postId) throws RemoteException;

    /**
     * Lists the posts of a topic.
     */
    public PostSoapList getPostList(String sessionId, String topicId) throws RemoteException;

    /**
     * Finds the posts that match a query.
     *
     * @param projectId the project to search, or null or empty for all projects
     * @param searchAttachments whether the contents of the posts' attachments are searched too
     */
    public PostSoapList findPosts(String sessionId, String queryString, String projectId,
            boolean searchAttachments) throws RemoteException;

    /**
     * Creates a forum in a project.
     *
     * @param listName the name of the forum's mailing list, used when listEnabled
     * @param forumName the forum's title; its system name is made from it
     * @param forumType "MF" for a moderated forum (at least one moderator), "UF" otherwise
     * @param moderators the user ids of the moderators of a moderated forum
     * @param trustedUsers the user ids of the users whose posts in a moderated forum need no
     *            approval, or null
     * @param replyTo "REPLYTOSENDER", "REPLYTOLIST", "NOREPLYTO" or an e-mail address
     */
    public ForumSoapDO createForum(String sessionId, String projectId, String listName,
            String forumName, String description, boolean listEnabled, String prefix,
            String footer, String forumType, String[] moderators, String[] trustedUsers,
            String replyTo, int messageSize) throws RemoteException;

    /**
     * Creates a private forum in a project; the parameters are those of createForum.
     */
    public ForumSoapDO createPrivateForum(String sessionId, String projectId, String listName,
            String forumName, String description, boolean listEnabled, String prefix,
            String footer, String forumType, String[] moderators, String[] trustedUsers,
            String replyTo, int messageSize) throws RemoteException;
}
