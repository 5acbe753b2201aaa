/*
 * Tests the discussion SOAP service in four ways. It checks the WSDL text for each operation, and
 * sends a SOAP call with an unknown session. It calls DiscussionAppSoap directly to show that
 * argument checks come before the session check. It also uses the platform stubs with an admin
 * session to check attachments and project deletion. newName gives each test a fresh project name,
 * so repeated runs do not collide.
 */
package com.galroto.ce.soap60.webservices.discussion;

import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.adminSession;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.newName;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.stream;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap60.RunningWebApp;
import com.galroto.ce.soap60.webservices.cemain.AttachmentSoapList;
import com.galroto.ce.soap60.webservices.cemain.AttachmentSoapListMarshaler;
import com.galroto.ce.soap60.webservices.cemain.AttachmentSoapRow;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.discussion.Discussion;
import com.jalvinex.sf.server.api.rbac.Rbac;
import com.jalvinex.sf.server.api.search.Search;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.discussion.PostList;
import com.jalvinex.sf.server.services.discussion.PostRow;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.rmi.RemoteException;

import org.junit.Test;

public class DiscussionAppSoapTest {

  private static final String SERVICE = "ce-soap60/services/DiscussionAppSoap";

  @Test
  public void theWsdlListsTheOperations() throws Exception {
    // It matches the start of each operation element in the WSDL text.
    String wsdl = RunningWebApp.wsdl(SERVICE);
    for (String operation : new String[] {"getForumList", "createForum", "createPrivateForum",
        "createTopic", "deleteTopic", "getTopicList", "createPost", "deletePost", "getPostList",
        "findPosts"}) {
      assertTrue(operation, wsdl.contains("<wsdl:operation name=\"" + operation + "\""));
    }
  }

  @Test
  public void aCallWithAnUnknownSessionIsRefused() throws Exception {
    assertEquals("InvalidSessionFault",
        RunningWebApp.fault(SERVICE, "getForumList", "no-such-session", "proj1001").getFaultCode().getLocalPart());
  }

  /**
   * It returns the simple class name of the RemoteException that createForum throws, or
   * "accepted". The session is always unknown, so a call that passes every argument check ends in
   * InvalidSessionFault.
   */
  private static String refusal(String type, String[] moderators, String replyTo,
      boolean listEnabled, String listName, String forumName) {
    try {
      new DiscussionAppSoap().createForum("no-such-session", "proj1001", listName, forumName,
          "About it", listEnabled, null, null, type, moderators, null, replyTo, 0);
    } catch (RemoteException e) {
      return e.getClass().getSimpleName();
    }
    return "accepted";
  }

  @Test
  public void badForumSettingsAreRefusedBeforeTheSession() {
    // The refused cases are: type XF is unknown; an MF forum has an empty moderator list; "nobody"
    // is neither a reply-to keyword nor an address; the list is on with the name "Bad List"; and
    // the forum name is "!!!".
    assertEquals("InvalidForumTypeFault", refusal("XF", null, "NOREPLYTO", false, null, "General"));
    assertEquals("IllegalArgumentFault", refusal("MF", new String[0], "NOREPLYTO", false, null, "General"));
    assertEquals("IllegalArgumentFault", refusal("UF", null, "nobody", false, null, "General"));
    assertEquals("IllegalArgumentFault", refusal("UF", null, "REPLYTOLIST", true, "Bad List", "General"));
    assertEquals("IllegalArgumentFault", refusal("UF", null, "REPLYTOLIST", false, null, "!!!"));
    // a list name is not looked at when the list is off, so only the session is left to refuse
    assertEquals("InvalidSessionFault", refusal("MF", new String[] {"user1001"}, "a@example.org",
        false, "Bad List", "General Talk"));
  }

  private static SfMain sfMain() {
    return (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
  }

  private static Discussion discussion() {
    return (Discussion) ClientSideApiStubFactory.getClientSideApiStub(Discussion.class);
  }

  /** @return a topic of a new forum of the project, with its first post */
  private static TopicDO newTopic(UserSessionKey session, ProjectDO project, String title, StoredFileDO[] files)
      throws Exception {
    // It creates a forum "general" in the project, then a topic with the given title and the body
    // "See the notes". The files go on the topic's first post.
    return discussion().createTopic(session, discussion().createForum(session, project.getPath(), "general", null,
        "General", "Talk", false, null, null, "UF", false, "NOREPLYTO", 0, null, null).getPath(), null, title,
        "See the notes", files, null);
  }

  @Test
  public void aPostCreatedWithAnUploadedFileListsItsAttachment() throws Exception {
    UserSessionKey admin = adminSession();
    StoredFileDO file = new StoredFileDO();
    file.setFileName("notes.txt");
    file.setMimeType("text/plain");
    // The upload is stored as a temporary file, and the post refers to it by its raw file id.
    file.setRawFileId(ClientSideFileStorageFactory.getFileStorage(admin).storeTempInputStream(stream("release notes")));
    TopicDO topic = newTopic(admin, sfMain().createProject(admin, newName(), "Project", "A project"), "Notes",
        new StoredFileDO[] {file});
    // The topic's only post is its first post, which carries the file.
    PostRow post = discussion().listPosts(admin, topic.getPath(), null, false).iterator().next();

    AttachmentSoapRow row = ((AttachmentSoapList) AttachmentSoapListMarshaler.getInstance()
        .rmiToSoap(sfMain().listAttachments(admin, post.getId(), false))).getDataRows()[0];
    assertEquals("notes.txt", row.getFileName());
    // "13" is the length of "release notes", sent as a string.
    assertEquals("13", row.getFileSize());
    assertEquals("text/plain", row.getMimetype());
  }

  @Test
  public void aDeletedProjectTakesItsPostsAndRolesWithIt() throws Exception {
    UserSessionKey admin = adminSession();
    // The unique name serves as both the project name and the topic title, so the search finds
    // only this topic's post.
    String name = newName();
    ProjectDO project = sfMain().createProject(admin, name, "Project", "A project");
    newTopic(admin, project, name, null);
    Rbac rbac = (Rbac) ClientSideApiStubFactory.getClientSideApiStub(Rbac.class);
    rbac.createRole(admin, "Readers", project.getPath(), "Read", false);
    Search search = (Search) ClientSideApiStubFactory.getClientSideApiStub(Search.class);
    assertEquals(1, ((PostList) search.findSomething(admin, name, PostType.getType(), null, true, false, false,
        true)).size());

    // Deleting the project must remove its post from the search results and its role.
    sfMain().deleteProject(admin, (ProjectKey) project.getId(), true, false);

    assertEquals(0, ((PostList) search.findSomething(admin, name, PostType.getType(), null, true, false, false,
        true)).size());
    ProjectDO again = sfMain().createProject(admin, name, "Project", "A project");
    // Creating the project again under the same name gives the same path, and no role remains on
    // it.
    assertEquals(project.getPath(), again.getPath());
    assertEquals(0, rbac.listRolesByProject(admin, again.getPath(), false).size());
  }
}
