package com.galroto.ce.soap60.webservices.discussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap60.RunningWebApp;

import java.rmi.RemoteException;

import org.junit.Test;

public class DiscussionAppSoapTest {

  private static final String SERVICE = "ce-soap60/services/DiscussionAppSoap";

  @Test
  public void theWsdlListsTheOperations() throws Exception {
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
    assertEquals("InvalidForumTypeFault", refusal("XF", null, "NOREPLYTO", false, null, "General"));
    assertEquals("IllegalArgumentFault", refusal("MF", new String[0], "NOREPLYTO", false, null, "General"));
    assertEquals("IllegalArgumentFault", refusal("UF", null, "nobody", false, null, "General"));
    assertEquals("IllegalArgumentFault", refusal("UF", null, "REPLYTOLIST", true, "Bad List", "General"));
    assertEquals("IllegalArgumentFault", refusal("UF", null, "REPLYTOLIST", false, null, "!!!"));
    // a list name is not looked at when the list is off, so only the session is left to refuse
    assertEquals("InvalidSessionFault", refusal("MF", new String[] {"user1001"}, "a@example.org",
        false, "Bad List", "General Talk"));
  }
}
