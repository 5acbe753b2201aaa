package com.jalvinex.sf.server.api.tracker;

/**
 * The application server's tracker API: artifact lists.
 */
public interface Tracker {
}
