/*
 * Stands in for the application server's home of the stored integrated applications: finds them in what
 * StandInPluggableComponents keeps.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.apps.pluggable.PluggableComponentLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentLocalHome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

public class StandInPluggableComponentLocalHome implements PluggableComponentLocalHome {

  private final StandInServer mServer;

  public StandInPluggableComponentLocalHome(StandInServer server) {
    mServer = server;
  }

  public PluggableComponentLocal findByPluggableComponentUrl(String baseUrl)
    throws FinderException {
    synchronized (mServer) {
      for (StandInPluggableComponents.Component component : components()) {
        if (component.getBaseurl().equals(baseUrl)) {
          return component;
        }
      }
      throw new ObjectNotFoundException("No integrated application has the base URL " + baseUrl);
    }
  }

  public Collection findByPluggableComponentName(String name) {
    synchronized (mServer) {
      List<PluggableComponentLocal> found = new ArrayList<PluggableComponentLocal>();
      for (StandInPluggableComponents.Component component : components()) {
        if (component.getName().equals(name)) {
          found.add(component);
        }
      }
      return found;
    }
  }

  /** @return the applications whose prefix (a comma-separated list) holds the prefix */
  public Collection findByPluggableComponentPrefix(String prefix) {
    synchronized (mServer) {
      List<PluggableComponentLocal> found = new ArrayList<PluggableComponentLocal>();
      for (StandInPluggableComponents.Component component : components()) {
        if (Arrays.asList(component.getPrefix().split(",")).contains(prefix)) {
          found.add(component);
        }
      }
      return found;
    }
  }

  private Collection<StandInPluggableComponents.Component> components() {
    return mServer.pluggable().mComponents.values();
  }
}
