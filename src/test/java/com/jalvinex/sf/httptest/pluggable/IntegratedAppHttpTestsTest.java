package com.jalvinex.sf.httptest.pluggable;

import static org.junit.Assert.assertEquals;

import com.galroto.ce.soap60.RunningWebApp;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppApplicationProperties;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppDeploymentProperties;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture;
import com.jalvinex.sf.server.apps.pluggable.IntegratedApplicationParser;

import junit.framework.TestFailure;
import junit.framework.TestResult;
import junit.framework.TestSuite;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The HTTP tests of the integrated-application pages, run against the web application, and the
 * descriptors they load.
 */
public class IntegratedAppHttpTestsTest {

  /** Points the tests (and the endpoint of their applications) at the running web application. */
  @BeforeClass
  public static void setSite() throws Exception {
    // Set before any suite runs, since the tests read their root URL from this property. It ends
    // in "sf", with no trailing slash.
    System.setProperty("httptest.rootUrl", RunningWebApp.baseUrl() + "sf");
  }

  /** Each test sets up its data, then its site administrator's login meets the licence check. */
  @Test
  public void httpTestsEndAtTheLicenceRefusalOfTheLogin() throws Exception {
    // JUnit 3 suites run inside this JUnit 4 test, with a TestResult collecting their outcome.
    for (Class test : new Class[] { IntegratedAppAdminHttpTest.class,
      IntegratedAppDefaultAccessPermissionHttpTest.class }) {
      TestResult result = new TestResult();
      new TestSuite(test).run(result);
      // No error and exactly one failure: the data setup succeeds, and only the login is refused.
      // The message below must match word for word.
      assertEquals(test.getSimpleName(), 0, result.errorCount());
      assertEquals(test.getSimpleName(), 1, result.failureCount());
      TestFailure failure = (TestFailure) result.failures().nextElement();
      assertEquals("The site refused the login of admin: The site has no valid licence: admin"
        + " cannot log in.", failure.exceptionMessage());
    }
  }

  @Test
  public void pebbleDescriptorsParse() throws Exception {
    IntegratedApplicationParser parser = new IntegratedApplicationParser();
    IntegratedAppApplicationProperties application = parser.parseApplicationDescriptor(
      IntegratedAppFixture.stream(IntegratedAppTestUtil.getApplicationDescriptor()));
    IntegratedAppDeploymentProperties deployment = parser.parseDeploymentDescriptor(
      IntegratedAppFixture.stream(IntegratedAppTestUtil.getDeployDescriptor()));
    assertEquals("Pebble", application.getName());
    assertEquals("Pebble", deployment.getName());
    // The application descriptor declares four permissions.
    assertEquals(4, application.getPermissions().size());
  }
}
