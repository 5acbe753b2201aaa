package com.jalvinex.sf.server.types;

public class TrackerApplication {
  private TrackerApplication() {
  }

  public static String getName() {
    return "tracker";
  }
}
