package com.jalvinex.sf.server.api.discussion;

/**
 * The application server's discussion API: forums, topics and posts.
 */
public interface Discussion {
}
