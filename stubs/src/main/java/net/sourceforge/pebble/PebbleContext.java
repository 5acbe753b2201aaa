/*
 * Stands in for the Pebble blog engine's context. Its configuration's data folder is the
 * dataDirectory entry of pebble.properties (a path relative to the working directory, or
 * absolute), made on first use.
 */
package net.sourceforge.pebble;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PebbleContext {
  private static final PebbleContext smInstance = new PebbleContext();

  private final Configuration mConfiguration;

  private PebbleContext() {
    Properties settings = new Properties();
    try (InputStream in = PebbleContext.class.getResourceAsStream("/pebble.properties")) {
      if (in == null) {
        throw new IOException("no such resource");
      }
      settings.load(in);
    } catch (IOException e) {
      throw new IllegalStateException("pebble.properties cannot be read from the class path", e);
    }
    File dataDirectory = new File(settings.getProperty("dataDirectory")).getAbsoluteFile();
    dataDirectory.mkdirs();
    mConfiguration = new Configuration(dataDirectory.getPath());
  }

  public static PebbleContext getInstance() {
    return smInstance;
  }

  public Configuration getConfiguration() {
    return mConfiguration;
  }
}
