package com.jalvinex.sf.server.types;

/** Key of a user's request to be given a role. */
public class RequestKey extends ObjectKey {
  /**
   * Its own class, so a parameter typed RequestKey refuses other key kinds.
   */
  public RequestKey(String guid) {
    super(guid);
  }
}
