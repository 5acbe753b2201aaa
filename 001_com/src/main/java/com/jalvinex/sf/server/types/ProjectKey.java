/*
 * Typed key of a project, holding the guid passed to ObjectKey.
 */
package com.jalvinex.sf.server.types;

public class ProjectKey extends ObjectKey {
  public ProjectKey(String guid) {
    super(guid);
  }
}
