/*
 * Exposes discussion operations (forums, topics, posts and post search) as SOAP calls by checking
 * the caller's session, resolving string ids to server paths, checking permissions and then
 * delegating to the discussion or search service. Each public method follows the same order:
 * validate string arguments, call checkAndSaveSessionId, resolve paths, check the operation, call
 * the service with getSessionKey(), and convert the returned data object with a singleton
 * marshaler. Server exceptions are caught and rethrown as the matching SOAP fault, most unexpected
 * ones as SystemFault. Forum creation adds extra checks on reply-to, forum type, moderators and
 * trusted users.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.fault.IllegalArgumentFault;
import com.galroto.ce.soap60.fault.InvalidForumTypeFault;
import com.galroto.ce.soap60.fault.InvalidSessionFault;
import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.fault.ObjectAlreadyExistsFault;
import com.galroto.ce.soap60.fault.PermissionDeniedFault;
import com.galroto.ce.soap60.fault.SearchQuerySyntaxFault;
import com.galroto.ce.soap60.fault.SystemFault;
import com.galroto.ce.soap60.webservices.WebService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.util.NameUtil;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.discussion.CannotDeleteFirstPostException;
import com.jalvinex.sf.server.services.discussion.DiscussionConstants;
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
import com.jalvinex.sf.server.services.search.SearchException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.search.UnsearchableObjectTypeException;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.DiscussionAppFolderType;
import com.jalvinex.sf.server.types.DiscussionApplication;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.SfNameHandler;
import com.jalvinex.sf.server.types.TopicType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * SOAP endpoint for the discussion application; inherits session handling, path lookup, permission
 * checks and service access from WebService.
 */
public class DiscussionAppSoap extends WebService implements
        IDiscussionAppSoap {

    /**
     * Returns all forums of a project, converted to their SOAP list form.
     */
    public ForumSoapList getForumList(String sessionId, String projectId)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault {

        try {
            // Runs before any service call so that getSessionKey() below refers to this caller's
            // session.
            checkAndSaveSessionId(sessionId);
            ProjectPath projectPath = getProjectPath(projectId);

            // The null third argument is passed straight to listForums; no filter is built here.
            ForumList forumList = getDiscussion().listForums(getSessionKey(),
                    projectPath, null);
            return (ForumSoapList) ForumSoapListMarshaler.getInstance()
                    .rmiToSoap(forumList);

        } catch (RBACPermissionDeniedException e) {
            // The list call applies role-based access itself, so a denial surfaces here instead of
            // through checkPermission.
            throw new PermissionDeniedFault(e);
        } catch (SearchQuerySyntaxException e) {
            // this shouldn't happen if we are not doing a search
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            // Any other server failure becomes a generic SystemFault.
            throw new SystemFault(e);
        }
    }

    /**
     * Creates a topic with its first message in the given forum and returns the new topic.
     */
    public TopicSoapDO createTopic(String sessionId, String forumId,
        String title, String message, String attachmentFileName,
        String attachmentMimeType, String attachmentFileId, String ccRecipients)
        throws InvalidSessionFault, NoSuchObjectFault, SystemFault,
        IllegalArgumentFault, PermissionDeniedFault {
        // Title and message are checked before the session, so a bad argument faults even for an
        // invalid session.
        validateString("title", title);
        validateString("message", message);

        try {
            checkAndSaveSessionId(sessionId);
            // The forum id resolves to a folder path; the topic is created inside that folder.
            FolderPath forumPath = getFolderPath(forumId);
            // Creating a topic needs the forum's CREATE_TOPIC operation, checked before any
            // attachment is built.
            checkPermission(forumPath, ForumType.CATEGORY_CREATE.CREATE_TOPIC);
            // Builds the attachment array from the three attachment arguments, passed unchanged to
            // the service.
            StoredFileDO[] storedFiles = makeStoredFileDO(attachmentFileName,
                attachmentMimeType, attachmentFileId);
            // The null argument is passed as is; the cc recipient string goes through without
            // parsing here.
            TopicDO topicDO = getDiscussion().createTopic(getSessionKey(),
                forumPath, null, title, message, storedFiles, ccRecipients);
            return (TopicSoapDO) TopicSoapDOMarshaler.getInstance().rmiToSoap(
                topicDO);
        } catch (ObjectAlreadyExistsException e) {
            // Name and message-id problems are reported as system faults, not as bad arguments.
            throw new SystemFault(e);
        } catch (InvalidNameException e) {
            throw new SystemFault(e);
        } catch (InvalidMessageIdException e) {
            throw new SystemFault(e);
        } catch (PostRuleRejectException e) {
            // the message was rejected due to some of the posts rules
            throw new IllegalArgumentFault(e);
        } catch (PostRejectContentException e) {
            // the message was rejected because of stop conditions in the
            // post content
            throw new IllegalArgumentFault(e);
        } catch (PostRejectHeaderException e) {
            // the message was rejected because of stop conditions in the
            // post header
            throw new IllegalArgumentFault(e);
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException raised by the service, like the post rejection cases above,
            // maps to IllegalArgumentFault.
            throw new IllegalArgumentFault(e);
        } catch (SfSystemException e) {
            // Remaining server failures map to SystemFault.
            throw new SystemFault(e);
        }
    }

    /**
     * Deletes a whole topic after checking the DELETE operation on the topic folder.
     */
    public void deleteTopic(String sessionId, String topicId)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault {
        // Only SfSystemException is translated here; other declared faults come from the session
        // and path helpers.
        try {
            checkAndSaveSessionId(sessionId);
            // The TopicType argument makes the lookup resolve the id as a topic folder.
            FolderPath topicPath = getFolderPath(topicId, TopicType.getType());
            checkPermission(topicPath, TopicType.CATEGORY_DELETE.DELETE);

            // Deletion goes through the discussion service with the session key saved by
            // checkAndSaveSessionId.
            getDiscussion().deleteTopic(getSessionKey(), topicPath);
        } catch (SfSystemException e) {
            // Any server failure becomes a SystemFault.
            throw new SystemFault(e);
        }
    }

    /**
     * Lists topic summaries of a forum, relying on the service for access control.
     */
    public TopicSoapList getTopicList(String sessionId, String forumId)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault {
        // Same order as getForumList: session check, path lookup, service call, marshaling.
        try {
            checkAndSaveSessionId(sessionId);
            // The forum id is resolved without a type argument, unlike the topic lookups.
            FolderPath forumPath = getFolderPath(forumId);

            // The null argument is passed unchanged to listTopicSummary.
            TopicSummaryList list = getDiscussion().listTopicSummary(
                    getSessionKey(), forumPath, null);
            // The summary list is converted to the SOAP topic list.
            return (TopicSoapList) TopicSoapListMarshaler.getInstance()
                    .rmiToSoap(list);
        } catch (RBACPermissionDeniedException e) {
            // A role-based denial from the list call maps to PermissionDeniedFault.
            throw new PermissionDeniedFault(e);
        } catch (SearchQuerySyntaxException e) {
            // this shouldn't happen if we are not doing a search
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            // Other server failures map to SystemFault.
            throw new SystemFault(e);
        }
    }

    /**
     * Adds a reply under an existing post and returns the new post.
     */
    public PostSoapDO createPost(String sessionId, String parentPostId,
            String title, String message, String attachmentFileName,
            String attachmentMimeType, String attachmentFileId, String ccRecipients)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, IllegalArgumentFault, SystemFault {
        // Argument checks run before the session check, as in createTopic.
        validateString("title", title);
        validateString("message", message);
        // Session, path and permission steps must run in this order because each later step uses
        // the session key.
        try {
            checkAndSaveSessionId(sessionId);
            // The parent post id resolves to an item path; its folder is the topic that receives
            // the reply.
            ItemPath postPath = getItemPath(parentPostId, PostType.getType());
            // Replying needs CREATE_POST on the containing topic folder, not on the parent post
            // itself.
            checkPermission(postPath.getFolderPath(),
                    TopicType.CATEGORY_CREATE.CREATE_POST);

            // Attachment data is built exactly as in createTopic.
            StoredFileDO[] storedFiles = makeStoredFileDO(attachmentFileName,
                    attachmentMimeType, attachmentFileId);
            // The new post goes into the parent's topic folder and is linked to its parent through
            // a PostKey made from the same id.
            PostDO postData = getDiscussion().createPost(getSessionKey(),
                    postPath.getFolderPath(), null, title, message,
                    new PostKey(parentPostId), storedFiles, ccRecipients);
            return (PostSoapDO) PostSoapDOMarshaler.getInstance().rmiToSoap(
                    postData);
        } catch (NoSuchObjectException e) {
            // A missing parent or topic maps to NoSuchObjectFault.
            throw new NoSuchObjectFault(e);
        } catch (PendingPostStatusException e) {
            // A pending parent post and any rule, content or header rejection all map to
            // IllegalArgumentFault.
            throw new IllegalArgumentFault(e);
        } catch (PostRuleRejectException e) {
            throw new IllegalArgumentFault(e);
        } catch (PostRejectContentException e) {
            throw new IllegalArgumentFault(e);
        } catch (PostRejectHeaderException e) {
            throw new IllegalArgumentFault(e);
        } catch (InvalidMessageIdException e) {
            // A bad message id is treated as a server-side problem.
            throw new SystemFault(e);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentFault(e);
        } catch (SfSystemException e) {
            // Anything else becomes a SystemFault.
            throw new SystemFault(e);
        }
    }

    /**
     * Deletes a single post after checking DELETE on the post item itself.
     */
    public void deletePost(String sessionId, String postId)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, IllegalArgumentFault, SystemFault {
        // Session check first so the permission and delete calls run with this caller's key.
        try {
            checkAndSaveSessionId(sessionId);
            // The id is resolved as a post item, not a folder.
            ItemPath postPath = getItemPath(postId, PostType.getType());
            checkPermission(postPath, PostType.CATEGORY_DELETE.DELETE);

            // The service refuses some deletions, reported below.
            getDiscussion().deletePost(getSessionKey(), postPath);
        } catch (CannotDeleteFirstPostException e) {
            // Trying to delete the first post of a topic is reported as a bad argument rather than
            // a system fault.
            throw new IllegalArgumentFault(e);
        } catch (SfSystemException e) {
            // Other server failures map to SystemFault.
            throw new SystemFault(e);
        }
    }

    /**
     * Lists the posts of a topic, taking the forum's private flag into account.
     */
    public PostSoapList getPostList(String sessionId, String topicId)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault {
        // Session, path and VIEW check must precede the two service calls.
        try {
            checkAndSaveSessionId(sessionId);
            // The topic id resolves to a folder whose parent folder is the forum.
            FolderPath topicPath = getFolderPath(topicId, TopicType.getType());
            // VIEW on the topic is checked explicitly before the lists are read.
            checkPermission(topicPath, TopicType.CATEGORY_VIEW.VIEW);

            // The forum is loaded only to read its private flag for listPosts.
            ForumDO forumDO = getDiscussion().getForumData(getSessionKey(),
                    topicPath.getParentFolderPath());

            // The null argument is passed as is; getPrivateForum() from the parent forum is passed
            // as the last argument.
            PostList postList = getDiscussion().listPosts(getSessionKey(),
                    topicPath, null, forumDO.getPrivateForum());
            // The post list is converted to its SOAP form.
            return (PostSoapList) PostSoapListMarshaler.getInstance().rmiToSoap(
                    postList);
        } catch (RBACPermissionDeniedException e) {
            // A denial raised by the list call maps to PermissionDeniedFault.
            throw new PermissionDeniedFault(e);
        } catch (SearchQuerySyntaxException e) {
            // A query syntax error is not expected from a plain listing and is reported as
            // SystemFault.
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Searches posts by query string, either across what the search service covers or within one
     * project.
     */
    public PostSoapList findPosts(String sessionId, String queryString,
            String projectId, boolean searchAttachments)
            throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, IllegalArgumentFault,
            SearchQuerySyntaxFault, SystemFault {
        // The query string is validated before the session check.
        validateString("queryString", queryString);
        try {
            // Session check first so getSessionKey() below is for this caller.
            checkAndSaveSessionId(sessionId);

            // Stays null unless a non-empty projectId is given.
            ProjectPath[] projectPaths = null;

            // A null or empty projectId skips the project lookup, so the search receives null
            // instead of a one-element array.
            if (projectId != null && !"".equals(projectId)) {

                ProjectPath projectPath = getProjectPath(projectId);
                // A single project is wrapped in a one-element array as findSomething expects an
                // array.
                projectPaths = new ProjectPath[]{projectPath};

            }

            // The result is cast to PostList because the object type passed is PostType; the
            // boolean flags are passed as written.
            PostList postList = (PostList) getSearch().findSomething(
                    getSessionKey(), queryString, PostType.getType(),
                    projectPaths, true, searchAttachments, true, true);
            // Converts the found posts with the same marshaler as getPostList.
            return (PostSoapList) PostSoapListMarshaler.getInstance().rmiToSoap(
                    postList);
        } catch (SearchException e) {
            // Only a syntax error in the query reaches the caller as its own fault; other search
            // errors map to SystemFault.
            throw new SystemFault(e);
        } catch (SearchQuerySyntaxException e) {
            // Lets the caller tell a malformed query from a server failure.
            throw new SearchQuerySyntaxFault(e);
        } catch (UnsearchableObjectTypeException e) {
            // A post type the search cannot handle is a server-side problem.
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            // Remaining failures map to SystemFault.
            throw new SystemFault(e);
        }
    }

    /**
     *  {@inheritDoc}
     */
    public ForumSoapDO createForum(String sessionId,
                                 String projectId,
                                 String listName, String forumName,
                                 String description, boolean listEnabled,
                                 String prefix,
                                 String footer,
                                 String forumType,
                                 String[] moderators,
                                 String[] trustedUsers,
                                 String replyTo,
                                 int messageSize)

            throws SystemFault, IllegalArgumentFault, InvalidSessionFault,
            NoSuchObjectFault, PermissionDeniedFault,
            ObjectAlreadyExistsFault, InvalidForumTypeFault {
        // Public forum creation delegates to the private helper with isPrivate set to false.
        return createForum(sessionId, projectId,
                listName, forumName, description, listEnabled, prefix, footer,
                forumType, false, moderators,  trustedUsers, replyTo, messageSize);

    }

    /**
     * Same as createForum but creates a private forum; only the isPrivate argument differs.
     */
    public ForumSoapDO createPrivateForum(String sessionId,
            String projectId, String listName, String forumName,
            String description, boolean listEnabled,
            String prefix, String footer, String forumType,
            String[] moderators, String[] trustedUsers, String replyTo,
            int messageSize) throws SystemFault, IllegalArgumentFault,
            InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
            ObjectAlreadyExistsFault, InvalidForumTypeFault {
        // Delegates with isPrivate set to true.
        return createForum(sessionId, projectId, listName, forumName,
                description, listEnabled, prefix, footer, forumType, true,
                moderators, trustedUsers, replyTo, messageSize);
    }

    /**
     * Shared forum creation: validates arguments, checks the create permission, creates the forum
     * and then, for moderated forums, adds moderators and trusted users.
     */
    private ForumSoapDO createForum(String sessionId, String projectId,
                                    String listName, String forumName,
                                    String description, boolean listEnabled,
                                    String prefix, String footer, String type,
                                    boolean isPrivate,
                                    String[] moderators,
                                    String[] trustedUsers,
                                    String replyTo,
                                    int messageSize)

            throws SystemFault, IllegalArgumentFault, InvalidSessionFault,
            NoSuchObjectFault, PermissionDeniedFault,
            ObjectAlreadyExistsFault, InvalidForumTypeFault {

        // The forum name as given is kept as the title before it is converted below.
        String title = forumName;

        validateString("title", title);

        validateString("description", description);

        // The name is converted to a valid server name and then validated again, since conversion
        // may change it.
        forumName = SfNameHandler.convertToValidSfName(forumName);

        validateString("forumName", forumName);

        // A mailing list name is checked only when the list is enabled.
        if (listEnabled) {
            validateString("listName", listName);
            // Besides being non-empty, the list name must pass the server name rule.
            if (!NameUtil.isValidSfName(listName)) {
                throw new IllegalArgumentFault(
                        "The mailing list name is not valid.");
            }

        } else {
            // With the list disabled, any given list name is dropped so none is sent to the
            // service.
            listName = null;

        }

        // replyTo must be one of the three fixed tokens or pass isValidEmail; for example,
        // "REPLYTOLIST" passes on the second test.
        if (!replyTo.equals("REPLYTOSENDER") &&
            !replyTo.equals("REPLYTOLIST") &&
            !replyTo.equals("NOREPLYTO") &&
            !isValidEmail(replyTo)) {
            throw new IllegalArgumentFault("Invalid reply-to value");
        }

        // Only "MF" (moderated) and "UF" are accepted; any other value, including lowercase,
        // raises InvalidForumTypeFault.
        if (!type.equals("MF") && !type.equals("UF")) {
            throw new InvalidForumTypeFault("Invalid Forum Type");
        }
        // A moderated forum needs at least one moderator; for "UF" the moderator array is never
        // read.
        if (type.equals("MF") && (moderators == null || moderators.length == 0)) {
            throw new IllegalArgumentFault("Moderated Forum should have atleast 1 moderator");
        }

        // All argument checks above run before the session check, so they fault regardless of
        // session state.
        try {
            checkAndSaveSessionId(sessionId);
            // The create permission is checked on the project's discussion application folder.
            ProjectPath projectPath = getProjectPath(projectId);
            Operation createOperation = DiscussionAppFolderType.CATEGORY_CREATE.CREATE_FORUM;
            checkPermission(DiscussionApplication
                            .getApplicationFolder(projectPath), createOperation
            );

            // Moderators and trusted users are checked only for moderated forums, before the forum
            // is created.
            if (type.equals("MF")) {

                // validatePermissions sorts the moderators array in place, so later steps see it
                // in sorted order.
                validatePermissions(projectPath, moderators, true, isPrivate);

                // Trusted users are optional; null or empty skips their check.
                if (trustedUsers != null && trustedUsers.length > 0) {
                    validatePermissions(projectPath, trustedUsers, false, isPrivate);

                }

            }

            // Creates the forum with the converted name, the original title and the fixed poster
            // and viewer settings.
            ForumDO forumDO = getDiscussion().createForum(getSessionKey(),
                                                          projectPath,
                                                          forumName,
                                                          listName,
                                                          title,
                                                          description,
                                                          listEnabled,
                                                          prefix,
                                                          footer,
                                                          type,
                                                          isPrivate,
                                                          replyTo,
                                                          messageSize,
                                                          DiscussionConstants.FORUM_POSTERS,
                                                          DiscussionConstants.FORUM_VIEWERS
            );

            // These calls need the new forum's guid, so they run only after createForum returns.
            if (type.equals("MF")) {
                // Moderators are added one at a time in the sorted order left by
                // validatePermissions.
                for (int i = 0; i < moderators.length; i++) {
                    getDiscussion().createModerator(getSessionKey(),
                                                    forumDO.getId().getGuid(),
                                                    moderators[i]);
                }

                // Trusted users are added the same way, only when any were given.
                if (trustedUsers != null && trustedUsers.length > 0) {
                    for (int i = 0; i < trustedUsers.length; i++) {
                        getDiscussion().createTrustedUser(getSessionKey(),
                                                          forumDO.getId()
                                                                  .getGuid(),
                                                          trustedUsers[i]);
                    }

                }

            }

            // The created forum is returned in SOAP form.
            return (ForumSoapDO) ForumSoapDOMarshaler.getInstance()
                    .rmiToSoap(forumDO);
        } catch (NoSuchObjectException e) {
            // A missing project maps to NoSuchObjectFault.
            throw new NoSuchObjectFault(e);
        } catch (InvalidNameException e) {
            throw new SystemFault(e);
        } catch (ObjectAlreadyExistsException e) {
            // A forum with the same name maps to ObjectAlreadyExistsFault, while list name
            // problems map to SystemFault.
            throw new ObjectAlreadyExistsFault(e);
        } catch (DuplicateListNameException e) {
            throw new SystemFault(e);
        } catch (InvalidListNameException e) {
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            // Any other server failure becomes a SystemFault.
            throw new SystemFault(e);
        }
    }

    /**
     * Checks a user list for duplicates and confirms each user has the post permission in the
     * project's discussion application.
     */
    private void validatePermissions(ProjectPath projectPath,
                                     String[] users,
                                     boolean isModerator,
                                     boolean isPrivate)
            throws IllegalArgumentFault, PermissionDeniedFault, InvalidSessionFault{
        // Sorting in place puts equal ids next to each other, so one pass finds duplicates; for
        // example ["b","a","b"] becomes ["a","b","b"] and fails at i=2.
        Arrays.sort(users);
        // Starts at 1 to compare each entry with the one before; an array of zero or one entries
        // passes.
        for (int i = 1; i < users.length; i++) {
            if (users[i].equals(users[i - 1])) {
                if (isModerator) {
                    throw new IllegalArgumentFault(
                            "Do not pass duplicate moderators");
                } else {
                    throw new IllegalArgumentFault(
                            "Do not pass duplicate trusted-users");
                }
            }
        }

        // Collects the guid strings of the users who hold the required permission.
        ArrayList postUsersList = new ArrayList();
        SfMain sfMain = getSfMain();
        // Private forums require CREATE_PRIVATE_POST, others CREATE_POST.
        Operation permission = (isPrivate) ? TopicType.CATEGORY_CREATE.CREATE_PRIVATE_POST :
                                TopicType.CATEGORY_CREATE.CREATE_POST;
        // Permission is listed on the project's discussion application folder, the same folder
        // used for the create check.
        UserList postUsers = sfMain.listUsersWithGeneralPermissionNoDefaultAccess(
                getSessionKey(),
                permission,
                DiscussionApplication
                .getApplicationFolder(projectPath));
        // Each row contributes its user guid, so the given users must be passed as guids to match.
        for (Iterator iterator = postUsers.iterator(); iterator.hasNext();) {
            UserRow userRow = (UserRow) iterator.next();
            postUsersList.add(userRow.getId().getGuid());
        }

        // Every given user must appear in the list; the first missing one raises a fault naming
        // its role.
        for (int i = 0; i < users.length; i++) {
            if (!postUsersList.contains(users[i])) {
                if (isModerator) {
                    throw new PermissionDeniedFault(
                            "Moderator does not have required permission");
                } else {
                    throw new PermissionDeniedFault(
                            "Trusted user does not have required permission");
                }
            }
        }
    }

}
