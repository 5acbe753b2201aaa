/*
 * Stands in for the Pebble blog engine's configuration: the data folder where its blogs and
 * entries are kept.
 */
package net.sourceforge.pebble;

public class Configuration {
  private final String mDataDirectory;

  Configuration(String dataDirectory) {
    mDataDirectory = dataDirectory;
  }

  public String getDataDirectory() {
    return mDataDirectory;
  }
}
