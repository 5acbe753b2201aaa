package com.jalvinex.sf.server.api.pluggable;

/**
 * The application server's integrated application (pluggable component) API.
 */
public interface PluggableComponents {
}
