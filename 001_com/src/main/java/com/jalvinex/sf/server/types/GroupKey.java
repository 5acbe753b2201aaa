/*
 * Group key; ObjectType maps prefix "group" here for reflective creation.
 */
package com.jalvinex.sf.server.types;

public class GroupKey extends ObjectKey {
  public GroupKey(String guid) {
    super(guid);
  }
}
