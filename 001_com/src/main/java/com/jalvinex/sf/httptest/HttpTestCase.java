package com.jalvinex.sf.httptest;

import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.httptest.sfmain.TestUsers;
import com.jalvinex.sf.server.types.ProjectPath;

import java.text.MessageFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import junit.framework.AssertionFailedError;
import net.sourceforge.jwebunit.junit.WebTestCase;

/**
 * Base of the HTTP tests: a jWebUnit test case (HtmlUnit browser, JUnit 3) that walks the
 * platform's web pages at the root URL of the test settings once for each test user.
 * A test sets up its data in doSetUp (after super.doSetUp()), registers its users with
 * addTestUser or addSiteAdmin, and runs executeTest for each of them through
 * executeTestForEachUser. executeTest returns the user's end status, or throws
 * TestEndStatusException with it; the status must be the one registered for the user.
 */
public abstract class HttpTestCase extends WebTestCase {

    private static final Logger smLogger = Logger.getLogger(HttpTestCase.class);

    /** End status of a user who may not see a page. */
    private static final int STATUS_DENIED = 2;

    /** The platform's login page: its form, fields and the element holding a refusal. */
    private static final String LOGIN_FORM = "login";
    private static final String LOGIN_USERNAME = "username";
    private static final String LOGIN_PASSWORD = "password";
    private static final String LOGIN_ERROR = "loginError";
    private static final String LOGOUT_PAGE = "sfmain/do/logout";

    /** Package of the resource bundles of the platform's web pages. */
    private static final String BUNDLES = "com.jalvinex.sf.httptest.resources.";
    private static final String MESSAGES = "messages";

    /** The test users, in the order added, with the end status expected for each. */
    private final Map<String, Integer> mTestUsers = new LinkedHashMap<String, Integer>();

    public HttpTestCase(String name) {
        super(name);
    }

    /**
     * Final, so every test goes through doSetUp. Subclasses override doSetUp and call
     * super.doSetUp() first to get the base URL and an empty user list.
     */
    protected final void setUp() throws Exception {
        doSetUp();
    }

    protected final void tearDown() throws Exception {
        try {
            // super.tearDown runs in the finally block, so the browser is closed even when
            // doTearDown throws.
            doTearDown();
        } finally {
            super.tearDown();
        }
    }

    /**
     * Points the browser at the site of the test settings. Tests set up their data after this.
     *
     * @throws Exception if the set-up fails
     */
    public void doSetUp() throws Exception {
        setBaseUrl(SfMainTestUtil.getConfiguration().getRootUrl());
        // Users registered by an earlier set-up must not run again.
        mTestUsers.clear();
    }

    /**
     * Called after each test; tearDown then closes the browser.
     *
     * @throws Exception if the clean-up fails
     */
    public void doTearDown() throws Exception {
    }

    /**
     * Walks the pages of the test as the given user.
     *
     * @param userName the user, logged out at the start
     * @return the end status, compared with the one registered for the user
     * @throws Exception if the test fails; TestEndStatusException ends it with a status
     */
    public abstract int executeTest(String userName) throws Exception;

    protected void addTestUser(String userName, int expectedStatus) {
        // Adding a user twice keeps its first place in the run order but takes the later expected
        // status.
        mTestUsers.put(userName, Integer.valueOf(expectedStatus));
    }

    /**
     * Adds the site administrator (TestUsers.createSiteAdmin) to the project and as test user.
     */
    protected void addSiteAdmin(ProjectPath projectPath, int expectedStatus) throws Exception {
        String siteAdmin = TestUsers.createSiteAdmin();
        SfMainTestUtil.addProjectMember(projectPath, siteAdmin);
        addTestUser(siteAdmin, expectedStatus);
    }

    /**
     * Runs executeTest for each test user in a new browser, and checks each end status.
     */
    protected void executeTestForEachUser() throws Exception {
        // Without this check, a test with no users would pass without checking anything.
        assertFalse("No test user was added", mTestUsers.isEmpty());
        for (Map.Entry<String, Integer> testUser : mTestUsers.entrySet()) {
            String userName = testUser.getKey();
            log("Running the test as " + userName);
            int status;
            try {
                // Only TestEndStatusException ends just this user's run. Any other exception fails
                // the whole test and skips the remaining users.
                status = executeTest(userName);
            } catch (TestEndStatusException e) {
                log(userName + ": " + e.getMessage());
                status = e.getStatus();
            }
            // A mismatch fails the test here, before closeBrowser; tearDown still closes the
            // browser.
            assertEquals("End status of the test as " + userName, testUser.getValue().intValue(), status);
            // Each user starts in a new browser, with nothing kept from the previous user's
            // session.
            closeBrowser();
        }
    }

    /**
     * Logs in on the login page the browser shows.
     *
     * @param userName the user, whose password comes from TestUsers
     * @throws AssertionFailedError if the site refuses the login
     */
    protected void login(String userName) {
        setWorkingForm(LOGIN_FORM);
        setTextField(LOGIN_USERNAME, userName);
        setTextField(LOGIN_PASSWORD, TestUsers.getPassword(userName));
        submit();
        // The page shows this element only when it refuses a login, so its presence means the
        // credentials were rejected.
        if (hasElementById(LOGIN_ERROR)) {
            throw new AssertionFailedError("The site refused the login of " + userName + ": "
                    + getElementById(LOGIN_ERROR).getTextContent().trim());
        }
    }

    protected void logout() {
        gotoPage(LOGOUT_PAGE);
    }

    /**
     * Logs in and opens the project from the user's start page.
     *
     * @throws TestEndStatusException with status 2 if the user may not enter the project
     */
    protected void loginAndGoToProject(String userName, String projectTitle) throws TestEndStatusException {
        login(userName);
        try {
            // jWebUnit reports a missing link as AssertionError. A user who has no link to the
            // project ends with status 2 instead of failing the test.
            clickLinkWithExactText(projectTitle);
        } catch (AssertionError e) {
            throw new TestEndStatusException(e, STATUS_DENIED);
        }
        // A link that leads to the permission-denied page ends the same way.
        if (isPermissionDeniedPage()) {
            throw new TestEndStatusException(new AssertionFailedError(userName + " may not enter " + projectTitle),
                    STATUS_DENIED);
        }
    }

    /**
     * @param page a page's URL relative to the site root, such as "sfmain/do/integratedAppAdmin"
     */
    protected void goToPage(String page) {
        gotoPage(page);
    }

    protected boolean isPermissionDeniedPage() {
        // Compares the whole page title with the bundle text, so changing either side breaks the
        // check.
        return getResource("sfmain", "permission_denied.pagetitle").equals(getTestingEngine().getPageTitle());
    }

    // Page checks that JUnit 3 tests catch as AssertionFailedError (jWebUnit's own checks throw
    // JUnit 4's AssertionError).

    public void clickLinkWithImage(String imageFileName) {
        try {
            super.clickLinkWithImage(imageFileName);
        } catch (AssertionFailedError e) {
            // It is already the JUnit 3 type, so it is rethrown unchanged instead of being wrapped
            // again.
            throw e;
        } catch (AssertionError e) {
            throw junit3(e);
        }
    }

    public void assertTitleEquals(String title) {
        try {
            super.assertTitleEquals(title);
        } catch (AssertionFailedError e) {
            throw e;
        } catch (AssertionError e) {
            throw junit3(e);
        }
    }

    private static AssertionFailedError junit3(AssertionError e) {
        AssertionFailedError failure = new AssertionFailedError(e.getMessage());
        // The jWebUnit error is kept as the cause, so its stack trace still shows where the check
        // failed.
        failure.initCause(e);
        return failure;
    }

    /**
     * Checks that the page's HTML holds the text as given: entities such as "&amp;gt;" match as
     * they are written.
     */
    public void assertTextPresent(String text) {
        // Searches the raw page source, not the rendered text: "&amp;" in the page matches only
        // "&amp;", never "&".
        assertTrue("Expected text not found in the page: " + text, getPageSource().contains(text));
    }

    /**
     * Checks that the page shows the status message of the given key.
     */
    protected void assertMessage(String key) {
        assertTextPresent(getResource(MESSAGES, key));
    }

    /**
     * @return the text of the key in a resource bundle of the platform's pages, its arguments
     *         put in as by MessageFormat
     */
    protected String getResource(String bundle, String key, Object[] arguments) {
        // MessageFormat fills in the arguments: "Deleted {0}" with "x" gives "Deleted x". It also
        // collapses a doubled quote ("can''t" gives "can't"), so use getResourceLiteral for the
        // stored text.
        return MessageFormat.format(getResourceLiteral(bundle, key), arguments);
    }

    protected String getResource(String bundle, String key) {
        // Even without arguments the text goes through MessageFormat, so quotes and braces are
        // still processed.
        return getResource(bundle, key, new Object[0]);
    }

    /**
     * @return the text of the key as the bundle holds it, without MessageFormat processing
     */
    protected String getResourceLiteral(String bundle, String key) {
        // Uses the JVM's default locale. A missing bundle or key throws MissingResourceException.
        return ResourceBundle.getBundle(BUNDLES + bundle).getString(key);
    }

    protected void log(String message) {
        smLogger.info(getName() + ": " + message);
    }
}
