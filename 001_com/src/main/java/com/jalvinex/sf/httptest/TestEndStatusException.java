package com.jalvinex.sf.httptest;

/**
 * Ends a user's run of {@link HttpTestCase#executeTest(String)} early with an end status, which
 * {@link HttpTestCase#executeTestForEachUser()} compares with the status expected for that user.
 */
public class TestEndStatusException extends Exception {

    private final int mStatus;

    /**
     * @param cause  what ended the run, such as the failed check of a page the user may not see
     * @param status the end status of the run
     */
    public TestEndStatusException(Throwable cause, int status) {
        // The cause's message is read here, so a null cause throws NullPointerException.
        super("Test ended with status " + status + ": " + cause.getMessage(), cause);
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
