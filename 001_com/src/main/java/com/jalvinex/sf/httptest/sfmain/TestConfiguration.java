package com.jalvinex.sf.httptest.sfmain;

import com.jalvinex.sf.common.SfSystemException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the HTTP tests, read from httptest.properties beside the tests' package; a Java
 * system property of the same name overrides each.
 */
public class TestConfiguration {

    private static final String RESOURCE = "/com/jalvinex/sf/httptest/httptest.properties";

    private final Properties mProperties = new Properties();

    TestConfiguration() {
        InputStream in = TestConfiguration.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            // Fails at construction, so the first getConfiguration call reports the missing file.
            throw new SfSystemException(RESOURCE + " not found on the class path");
        }
        try {
            // The inner finally closes the stream even when load fails. An IOException from either
            // load or close is reported as a read failure.
            try {
                mProperties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new SfSystemException("Cannot read " + RESOURCE, e);
        }
    }

    private String get(String name) {
        // A system property wins; the file's value is only the default.
        String value = System.getProperty(name, mProperties.getProperty(name));
        if (value == null) {
            throw new SfSystemException("The HTTP test setting " + name + " is not set");
        }
        // Trimmed, so trailing spaces in the file do not reach URLs or passwords. A value of only
        // spaces becomes empty rather than an error.
        return value.trim();
    }

    /**
     * @return the root URL of the platform's web pages, such as http://localhost:8080/sf
     */
    public String getRootUrl() {
        return get("httptest.rootUrl");
    }

    public String getSiteAdminUsername() {
        return get("httptest.siteAdmin.username");
    }

    public String getSiteAdminPassword() {
        return get("httptest.siteAdmin.password");
    }

    /**
     * @return the password of the users the tests create
     */
    public String getUserPassword() {
        return get("httptest.userPassword");
    }
}
