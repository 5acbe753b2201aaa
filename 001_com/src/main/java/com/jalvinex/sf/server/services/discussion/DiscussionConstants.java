package com.jalvinex.sf.server.services.discussion;

/** Constants of the discussion application. */
public final class DiscussionConstants {
  /** Who may post in a new forum: the users who may post in the project's discussions. */
  public static final String FORUM_POSTERS = "posters";
  /** Who may view a new forum: the users who may view the project's discussions. */
  public static final String FORUM_VIEWERS = "viewers";

  /**
   * Private and empty, so the class is never instantiated and only holds its two constants.
   */
  private DiscussionConstants() {
  }
}
