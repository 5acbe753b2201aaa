package com.jalvinex.sf.server.apps.pluggable;

/**
 * A stored message of an integrated application: one key's value in one locale.
 */
public interface PluggableAppMessageResourceLocal {
    /**
     * The locale comes back as a String, not a java.util.Locale.
     */
    String getLocale();

    String getKey();

    String getValue();
}
