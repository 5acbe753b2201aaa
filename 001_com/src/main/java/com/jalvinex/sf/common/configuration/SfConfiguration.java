package com.jalvinex.sf.common.configuration;

import com.jalvinex.sf.common.SfSystemException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The platform's settings, read once from sf-configuration.properties on the class path.
 */
public class SfConfiguration {
  private static final String RESOURCE = "sf-configuration.properties";
  /**
   * Built on the first getConfiguration call under the class lock and never reloaded, so changes
   * to the file need a restart.
   */
  private static SfConfiguration smConfiguration;

  private final Properties mProperties = new Properties();

  private SfConfiguration() {
    InputStream in = SfConfiguration.class.getClassLoader().getResourceAsStream(RESOURCE);
    if (in == null) {
      // Unchecked. smConfiguration stays null, so every later call tries to read the file again
      // and fails the same way.
      throw new SfSystemException(RESOURCE + " not found on the class path");
    }
    try {
      try {
        mProperties.load(in);
      } finally {
        in.close();
      }
    } catch (IOException e) {
      throw new SfSystemException("Cannot read " + RESOURCE, e);
    }
  }

  public static synchronized SfConfiguration getConfiguration() {
    if (smConfiguration == null) {
      smConfiguration = new SfConfiguration();
    }
    return smConfiguration;
  }

  /**
   * @return the secret a SOAP client must give to log in anonymously, or null if none is set
   */
  public String getSoapSharedSecret() {
    return mProperties.getProperty("soap.sharedSecret");
  }

  /**
   * @return the secret with which this application's own parts open a server session
   */
  public String getServerSharedSecret() {
    return mProperties.getProperty("server.sharedSecret", "");
  }
}
