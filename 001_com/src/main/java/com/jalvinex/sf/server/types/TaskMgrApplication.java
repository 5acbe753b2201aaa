/*
 * Holds the task manager application's name; no instances are ever made.
 */
package com.jalvinex.sf.server.types;

public class TaskMgrApplication {
  private TaskMgrApplication() {
  }

  public static String getName() {
    return "taskmgr";
  }
}
