package com.jalvinex.sf.httptest;

/**
 * Page titles and button labels of the platform's web pages that several HTTP tests check.
 */
public final class CommonResource {

    /**
     * Tests compare these with whole titles and labels, so spacing and case must match the pages
     * exactly.
     */
    public static final String TITLE_PROJECT_ADMIN = "Project Admin";

    public static final String BUTTON_NEXT = "Next >>";

    public static final String BUTTON_FINISH = "Finish";

    private CommonResource() {
    }
}
