/*
 * Unit tests of the discussion marshalers that turn server posts, topics and topic summaries into
 * their SOAP forms. They check that lists keep their order and ids, that a first post's reply-to
 * id becomes the empty string, and that a topic's status goes out to SOAP but is not brought back.
 * They also check that three marshalers refuse to convert from SOAP.
 */
package com.galroto.ce.soap60.webservices.discussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.discussion.PostList;
import com.jalvinex.sf.server.services.discussion.PostRow;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.discussion.TopicRow;
import com.jalvinex.sf.server.services.discussion.TopicSummaryList;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class DiscussionMarshalersTest {

  /**
   * One topic path is used by both the topic and the summary row, so the path assertions can
   * compare against it.
   */
  private static final FolderPath TOPIC_PATH =
      FolderPath.createFolderPathFromString("projects.alpha/discussion/general/topc1004");

  /**
   * A null replyToId gives a post that replies to nothing, as a first post does.
   */
  private static PostRow post(String id, String replyToId) {
    PostRow row = new PostRow();
    row.setId(new PostKey(id));
    row.setReplyToId(replyToId == null ? null : new PostKey(replyToId));
    row.setTitle("About " + id);
    row.setProjectId(new ProjectKey("proj1001"));
    row.setForumId(new FolderKey("forum1003"));
    row.setTopicId(new FolderKey("topc1004"));
    row.setCreatedByUserName("admin");
    row.setStatus("approved");
    return row;
  }

  @Test
  public void postsKeepTheirOrderAndIdsAndAFirstPostRepliesToTheEmptyId() {
    PostSoapRow[] rows = ((PostSoapList) PostSoapListMarshaler.getInstance().rmiToSoap(
        new PostList(Arrays.asList(post("post1005", null), post("post1006", "post1005"))))).getDataRows();
    assertEquals(2, rows.length);
    assertEquals("post1005", rows[0].getId());
    // A first post's missing reply-to id becomes "" rather than null.
    assertEquals("", rows[0].getReplyToId());
    assertEquals("post1005", rows[1].getReplyToId());
    assertEquals("About post1006", rows[1].getTitle());
    assertEquals("proj1001", rows[1].getProjectId());
    assertEquals("forum1003", rows[1].getForumId());
    assertEquals("topc1004", rows[1].getTopicId());
    assertEquals("approved", rows[1].getStatus());

    PostSoapList empty =
        (PostSoapList) PostSoapListMarshaler.getInstance().rmiToSoap(new PostList(new ArrayList<PostRow>()));
    assertEquals(0, empty.getDataRows().length);
  }

  @Test
  public void topicGoesToSoapWithItsStatusAndComesBackWithoutIt() {
    TopicDO topic = new TopicDO();
    topic.setId(new FolderKey("topc1004"));
    topic.setPath(TOPIC_PATH);
    topic.setParentFolderId(new FolderKey("forum1003"));
    topic.setTitle("Welcome");
    topic.setViewCount(7);
    topic.setStatus("pending");

    TopicSoapDO soap = (TopicSoapDO) TopicSoapDOMarshaler.getInstance().rmiToSoap(topic);
    assertEquals("topc1004", soap.getId());
    assertEquals("forum1003", soap.getParentFolderId());
    assertEquals(7, soap.getViewCount());
    assertEquals("pending", soap.getStatus());

    TopicDO back = (TopicDO) TopicSoapDOMarshaler.getInstance().soapToRmi(soap);
    assertEquals(new FolderKey("topc1004"), back.getId());
    assertEquals(TOPIC_PATH, back.getPath());
    assertEquals("Welcome", back.getTitle());
    assertEquals(7, back.getViewCount());
    // The status is not brought back from SOAP, so the topic returns with no status.
    assertNull(back.getStatus());
  }

  @Test
  public void aForumsTopicSummaryBecomesTopicRowsUnderTheForum() {
    TopicRow row = new TopicRow();
    row.setId(new FolderKey("topc1004"));
    row.setProjectId(new ProjectKey("proj1001"));
    row.setParentFolderId(new FolderKey("forum1003"));
    row.setPath(TOPIC_PATH);
    row.setTitle("Welcome");

    TopicSoapRow[] rows = ((TopicSoapList) TopicSoapListMarshaler.getInstance().rmiToSoap(
        new TopicSummaryList(Arrays.asList(row)))).getDataRows();
    assertEquals(1, rows.length);
    assertEquals("topc1004", rows[0].getId());
    assertEquals("forum1003", rows[0].getParentFolderId());
    // The folder path goes to SOAP as its plain string.
    assertEquals("projects.alpha/discussion/general/topc1004", rows[0].getPath());
    assertEquals("Welcome", rows[0].getTitle());
  }

  @Test
  public void postAndTopicListsCannotBeMarshaledFromSoap() {
    for (SoapMarshaler marshaler : Arrays.asList(PostSoapListMarshaler.getInstance(),
        PostSoapRowMarshaler.getInstance(), TopicSoapListMarshaler.getInstance())) {
      try {
        // Each marshaler is given a plain Object and must throw a SoapMarshalingException; the
        // marshaler is named in the failure message.
        marshaler.soapToRmi(new Object());
        fail(marshaler + " must refuse SOAP to server marshaling");
      } catch (SoapMarshalingException expected) {
        // refused
      }
    }
  }
}
