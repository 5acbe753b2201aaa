package com.jalvinex.sf.server.api.statistics;

/**
 * The application server's usage statistics API.
 */
public interface Statistics {
}
