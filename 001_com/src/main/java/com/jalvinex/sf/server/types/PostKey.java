/*
 * Post key; an ItemKey subclass that ObjectType maps to prefix "post".
 */
package com.jalvinex.sf.server.types;

public class PostKey extends ItemKey {
  public PostKey(String guid) {
    super(guid);
  }
}
