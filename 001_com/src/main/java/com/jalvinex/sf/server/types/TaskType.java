/*
 * Gives the task object type; it has no operations and no instances.
 */
package com.jalvinex.sf.server.types;

public class TaskType {
  private TaskType() {
  }

  public static ObjectType getType() {
    return ObjectType.TASK;
  }
}
