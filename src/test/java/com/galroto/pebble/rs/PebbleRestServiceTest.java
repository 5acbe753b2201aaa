/*
 * Drives the Pebble integrated application's REST API over real HTTP on the running web
 * application. Most tests first create project configurations through create, which posts XML
 * built by configuration and parameter. They read them back through call and check the returned
 * XML with assertParameter. RUN is fixed for the class and appended to the project, blog and
 * template ids, so repeated runs against the same data do not collide. call fails the test on any
 * status but the expected one, so every request also checks its status.
 */
package com.galroto.pebble.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap60.RunningWebApp;
import com.galroto.teamforge.ia.KeyValuePair;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppServiceHelper;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentUtil;
import com.jalvinex.sf.server.apps.sfmain.core.ProjectLocal;
import com.jalvinex.sf.server.common.pluggable.IntegratedAppConfigParamDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import net.sourceforge.pebble.PebbleContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The Pebble IA's REST endpoint over HTTP on the running web application, as the platform calls
 * it: /pebble/services/ctfapi/...
 */
public class PebbleRestServiceTest {
  /**
   * Starts with a space so it can follow a request element's name directly.
   */
  private static final String NS = " xmlns=\"http://www.collab.net/teamforge/integratedapp\"";
  /**
   * The current time in base 36, taken once when the class loads, so ids such as "proj" + RUN +
   * "a" differ from one run to the next.
   */
  private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
  private static String smBase;
  /**
   * Root of the REST API; call appends each endpoint path to it.
   */
  private static String smApi;

  @BeforeClass
  public static void startWebApp() throws Exception {
    smBase = RunningWebApp.baseUrl();
    smApi = smBase + "pebble/services/ctfapi/";
  }

  @Test
  public void projectConfigurationsAreKeptPerProject() throws Exception {
    // Two projects with different values are created; reading each one back shows that
    // configurations are stored per project and that the later create does not overwrite the
    // earlier one.
    create("proj" + RUN + "a", "blog" + RUN + "a", "Alpha Blog", "checked", "5");
    create("proj" + RUN + "b", "blog" + RUN + "b", "Beta Blog", "unchecked", "7");

    String alpha = call("GET", "ConfigurationParameters/tok/proj" + RUN + "a", null, 200);
    assertParameter(alpha, "blogName", "Alpha Blog");
    assertParameter(alpha, "richTextEditorEnabled", "checked");
    assertParameter(alpha, "recentBlogEntries", "5");
    String beta = call("GET", "ConfigurationParameters/tok/proj" + RUN + "b", null, 200);
    assertParameter(beta, "blogName", "Beta Blog");
    assertParameter(beta, "richTextEditorEnabled", "unchecked");
    assertParameter(beta, "recentBlogEntries", "7");

    // The title endpoint answers for the object id "latest" with a title built from that id.
    assertTrue(call("GET", "Title/tok/latest", null, 200)
        .contains("<title>Blog Entries for latest</title>"));
  }

  @Test
  public void editedConfigurationIsReadBackAndDeletedOneFallsBackToDefaults() throws Exception {
    String project = "proj" + RUN + "e";
    create(project, "blog" + RUN + "e", "Old Name", "checked", "3");
    // PUT replaces the values of an existing configuration, and the endpoint answers 204 with no
    // body.
    call("PUT", "ProjectConfiguration/tok", "<editProjectConfigurationRequest" + NS + ">"
        + configuration(project, "blog" + RUN + "e", "New Name", "unchecked", "9")
        + "</editProjectConfigurationRequest>", 204);
    String edited = call("GET", "ConfigurationParameters/tok/" + project, null, 200);
    assertParameter(edited, "blogName", "New Name");
    assertParameter(edited, "richTextEditorEnabled", "unchecked");

    // After the delete, the read still answers 200, but with default values ("My Blog", 3 recent
    // entries) instead of the deleted ones.
    call("DELETE", "ProjectConfiguration/tok/" + project, null, 204);
    String deleted = call("GET", "ConfigurationParameters/tok/" + project, null, 200);
    assertParameter(deleted, "blogName", "My Blog");
    assertParameter(deleted, "recentBlogEntries", "3");
  }

  @Test
  public void templateTakesTheSourceProjectsConfiguration() throws Exception {
    // Both template metadata and template content name the "Blog Configuration" key; the space in
    // the path segment is sent encoded as %20.
    assertTrue(call("GET", "TemplateMetadata/tok/en", null, 200).contains("<key>Blog Configuration</key>"));
    assertTrue(call("GET", "TemplateContent/tok/Blog%20Configuration/en", null, 200)
        .contains("<key>Blog Configuration</key>"));

    create("proj" + RUN + "s", "blog" + RUN + "s", "Source Blog", "unchecked", "4");
    // A template is made from the source project, and a second project's configuration is then
    // created from that template.
    call("POST", "Template/tok", "<createTemplateRequest" + NS + "><sourceProjectId>proj" + RUN
        + "s</sourceProjectId><templateId>tmpl" + RUN + "</templateId><templateName>template" + RUN
        + "</templateName></createTemplateRequest>", 204);
    call("POST", "TemplatizedProjectConfiguration/tok", "<createTemplatizedProjectConfigurationRequest"
        + NS + "><templateId>tmpl" + RUN + "</templateId>"
        + configuration("proj" + RUN + "t", "blog" + RUN + "t", "Typed Name", "checked", "1")
        + "</createTemplatizedProjectConfigurationRequest>", 204);

    // The new project carries the source project's values, not "Typed Name", "checked" and "1"
    // from its own request.
    String made = call("GET", "ConfigurationParameters/tok/proj" + RUN + "t", null, 200);
    assertParameter(made, "blogName", "Source Blog");
    assertParameter(made, "richTextEditorEnabled", "unchecked");
    assertParameter(made, "recentBlogEntries", "4");
  }

  @Test
  public void pageComponentListsTheDaysEntriesOfTheProjectsBlog() throws Exception {
    String project = "proj" + RUN + "p";
    create(project, "blog" + RUN + "p", "Paged Blog", "checked", "3");
    // a day of its own, as a day of another blog in the data folder would be another project's too
    Date published = new Date(-30000000000000L + (long) (Math.random() * 250000000000000L));
    // The entry is written straight into the data directory as blogId/yyyy/MM/dd/<epoch
    // millis>.properties, without going through the blog API.
    File day = new File(PebbleContext.getInstance().getConfiguration().getDataDirectory(),
        "blog" + RUN + "p/" + new SimpleDateFormat("yyyy/MM/dd").format(published));
    day.mkdirs();
    try (Writer out = new FileWriter(new File(day, published.getTime() + ".properties"))) {
      // The title holds <, > and &, so the check below can see how the content is escaped.
      out.write("title=Release <1.0> & notes\n");
    }

    // The parameters XML begins with today's date in yyyy-MM-dd form.
    assertTrue(call("GET", "GetPageComponentParameters/tok/" + project + "/en", null, 200).contains(
        "<pageComponentParameters>" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    String content = call("POST", "PageComponentContent/tok",
        pageComponentRequest(project, new SimpleDateFormat("yyyy-MM-dd").format(published)), 200);
    // In the expected text, the title's characters are escaped twice (&amp;lt;), while the line
    // break after it is escaped once (&lt;BR /&gt;).
    assertTrue(content, content.contains("Release &amp;lt;1.0&amp;gt; &amp;amp; notes&lt;BR /&gt;"));
    // 2021-02-30 is not a real day. The endpoint must reject it with an error message in a 200
    // response rather than roll it over into March.
    assertTrue(call("POST", "PageComponentContent/tok", pageComponentRequest(project, "2021-02-30"), 200)
        .contains("ERROR: Please enter the input blog date in YYYY-MM-DD format"));
    // The day in yyyyMMdd form leads back to the project whose blog holds the entry, while
    // "latest" yields no projectId element at all.
    assertTrue(call("GET", "ProjectId/tok/" + new SimpleDateFormat("yyyyMMdd").format(published), null, 200)
        .contains("<projectId>" + project + "</projectId>"));
    assertFalse(call("GET", "ProjectId/tok/latest", null, 200).contains("<projectId>"));
  }

  @Test
  public void searchSkipsProjectsWithoutBlogAndEndsWhenThePlatformRefusesTheToken() throws Exception {
    // A project with no blog configuration gives a 200 response with zero applications.
    String none = call("POST", "Search/tok", "<searchRequest" + NS + "><keyword>notes</keyword>"
        + "<projects>proj" + RUN + "none</projects></searchRequest>", 200);
    assertTrue(none, none.contains("IntegratedApplication count=\"0\""));

    create("proj" + RUN + "q", "blog" + RUN + "q", "Searched Blog", "checked", "3");
    // With a real admin token the platform is consulted, and its refusal of the token makes the
    // endpoint answer 500.
    call("POST", "Search/" + IntegratedAppFixture.adminToken(), "<searchRequest" + NS + "><keyword>notes</keyword>"
        + "<projects>proj" + RUN + "q</projects></searchRequest>", 500);
  }

  @Test
  public void searchResultsKeepALinkWithAQueryStringAsTheirUrl() throws Exception {
    KeyValuePair title = new KeyValuePair();
    title.setKey("Blog(s)");
    title.setValue("index.jsp?a=1&b=\"2\"");
    // The link contains & and double quotes. The parsed url attribute must equal the original
    // text, so the XML written must escape both.
    String xml = new IntegratedAppRestService().convertSearchResultsToXML(title, new ArrayList<String>(),
        Collections.<String[]>emptyList());
    Element rowset = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader(xml))).getElementsByTagName("rowset").item(0);
    assertEquals("index.jsp?a=1&b=\"2\"", rowset.getAttribute("url"));
  }

  @Test
  public void scmCommitsAreAccepted() throws Exception {
    assertTrue(call("POST", "ScmPreCommit/tok", "<scmPreCommitRequest" + NS + "><projectId>p</projectId>"
        + "</scmPreCommitRequest>", 200).contains("<result>true</result>"));
    assertTrue(call("POST", "DetailedScmPreCommit/tok", "<detailedSCMPreCommitRequest" + NS
        + "><projectId>p</projectId></detailedSCMPreCommitRequest>", 200).contains("Commit is valid"));
    call("POST", "ScmPostCommit/tok", "<scmPostCommitRequest" + NS + "><commitId>c1</commitId>"
        + "</scmPostCommitRequest>", 204);
  }

  @Test
  public void thePlatformsHelperConfiguresAProjectsBlogThroughTheRestConsumer() throws Exception {
    // The application is registered under a per-run name and base URL, so the lookup by URL below
    // finds this registration.
    UserSessionKey session = IntegratedAppFixture.adminSession();
    String baseUrl = smBase + "pebble/" + RUN + "/";
    String name = "Pebble" + RUN;
    IntegratedAppFixture.register(session,
        IntegratedAppFixture.deployment(name, baseUrl, smBase + "pebble/services/", "REST"),
        IntegratedAppFixture.application(name, "PB", IntegratedAppFixture.FLAGS,
            "<permissions><permission dapMappedTo=\"View\">Blog Reader</permission>"
            + "<permission isToolAdmin=\"true\">Blog Owner</permission></permissions>", ""));
    IntegratedAppServiceHelper helper =
        new IntegratedAppServiceHelper(PluggableComponentUtil.localHome().findByPluggableComponentUrl(baseUrl));
    final ProjectDO project = ((SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class))
        .createProject(session, "blog" + RUN + "h", "Helper Blog", "A project");
    PluggableComponentParameterDO blogName = new PluggableComponentParameterDO();
    blogName.setName("blogName");
    // The trailing space is expected to be gone when the value is read back below as "Helper
    // Blog".
    blogName.setDefaultValue("Helper Blog ");

    // The helper calls run as the admin session, and the previous caller is restored in finally
    // even when an assertion fails.
    UserSessionKey previous = IntegratedAppFixture.setCaller(session);
    try {
      // This ProjectLocal supplies only the created project's id, title and path.
      helper.callCreateProjectConfig(new PluggableComponentParameterDO[] {blogName}, new ProjectLocal() {
        public String getId() {
          return project.getId().getGuid();
        }

        public String getTitle() {
          return project.getTitle();
        }

        public ProjectPath getProjectPath() {
          return project.getPath();
        }
      });
      boolean named = false;
      for (IntegratedAppConfigParamDO param : helper.callGetConfigurationParameters(project.getId().getGuid())) {
        // Using |= means one matching parameter among all those returned is enough.
        named |= param.getName().equals("blogName") && param.getDefaultValue().equals("Helper Blog");
      }
      assertTrue(named);
      // The object id 20210305 yields a title with the date written as 3/5/2021.
      assertEquals("Blog Entries for 3/5/2021", helper.callGetObjectTitle("20210305"));
    } finally {
      IntegratedAppFixture.setCaller(previous);
    }
  }

  private static void create(String projectId, String blogId, String name, String richText, String recent)
      throws IOException {
    call("POST", "ProjectConfiguration/tok", "<createProjectConfigurationRequest" + NS + ">"
        + configuration(projectId, blogId, name, richText, recent) + "</createProjectConfigurationRequest>", 204);
  }

  private static String configuration(String projectId, String blogId, String name, String richText,
      String recent) {
    return "<configuration><projectId>" + projectId + "</projectId><projectURL>" + blogId + "</projectURL>"
        + parameter("blogName", name) + parameter("blogDescription", name + " notes")
        + parameter("richTextEditorEnabled", richText) + parameter("recentBlogEntries", recent)
        + "</configuration>";
  }

  private static String parameter(String name, String value) {
    return "<configurationParameter><name>" + name + "</name><defaultValue>" + value
        + "</defaultValue></configurationParameter>";
  }

  private static String pageComponentRequest(String projectId, String day) {
    return "<pageComponentContentRequest" + NS + "><projectId>" + projectId + "</projectId><pageComponentParam>"
        + day + "</pageComponentParam></pageComponentContentRequest>";
  }

  private static void assertParameter(String xml, String name, String value) {
    assertTrue(xml, xml.matches(".*<configurationParameter><name>" + name
        + "</name><defaultValue>" + value + "</defaultValue>.*"));
  }

  /**
   * Sends the request to smApi + path, with the XML body in UTF-8 when one is given. It reads the
   * response body and asserts the status with the method, path and body in the failure message,
   * then returns the body text, which is empty when there is no body.
   */
  private static String call(String method, String path, String xml, int status) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(smApi + path).openConnection();
    connection.setRequestMethod(method);
    if (xml != null) {
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/xml");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(xml.getBytes(StandardCharsets.UTF_8));
      }
    }
    int code = connection.getResponseCode();
    // HttpURLConnection throws from getInputStream for error statuses, so the error stream is read
    // instead; it can be null, hence the check below.
    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    if (in != null) {
      in.transferTo(body);
      in.close();
    }
    String text = body.toString(StandardCharsets.UTF_8.name());
    assertEquals(method + " " + path + ": " + text, status, code);
    return text;
  }
}
