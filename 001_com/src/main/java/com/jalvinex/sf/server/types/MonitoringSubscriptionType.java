/*
 * Holder for a type with no id prefix, so found only by name.
 */
package com.jalvinex.sf.server.types;

public class MonitoringSubscriptionType {
  private MonitoringSubscriptionType() {
  }

  public static ObjectType getType() {
    return ObjectType.MONITORING_SUBSCRIPTION;
  }
}
