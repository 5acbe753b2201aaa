package com.jalvinex.sf.common.logger;

import java.util.logging.Level;

/**
 * The platform's logger: one per class, writing through java.util.logging.
 */
public class Logger {
  private final java.util.logging.Logger mLogger;

  private Logger(Class<?> clazz) {
    mLogger = java.util.logging.Logger.getLogger(clazz.getName());
  }

  /**
   * Returns the logger for a class.
   *
   * @param clazz the class that logs
   * @return its logger
   */
  public static Logger getLogger(Class<?> clazz) {
    // Each call makes a new wrapper, but java.util.logging hands back the same logger for the same
    // class name, so levels set on it apply to all.
    return new Logger(clazz);
  }

  public void info(String message) {
    mLogger.info(message);
  }

  public void info(String message, Throwable t) {
    mLogger.log(Level.INFO, message, t);
  }

  /**
   * java.util.logging has no WARN or ERROR levels, so warn logs at WARNING and error at SEVERE.
   */
  public void warn(String message) {
    mLogger.warning(message);
  }

  public void warn(String message, Throwable t) {
    mLogger.log(Level.WARNING, message, t);
  }

  public void error(String message) {
    mLogger.severe(message);
  }

  public void error(String message, Throwable t) {
    mLogger.log(Level.SEVERE, message, t);
  }
}
