package com.jalvinex.sf.server.api.frs;

/**
 * The application server's file release API.
 */
public interface Frs {
}
