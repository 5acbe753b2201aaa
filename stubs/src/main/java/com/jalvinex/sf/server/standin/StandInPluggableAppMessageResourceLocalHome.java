/*
 * Stands in for the application server's home of the stored messages of integrated applications: finds them in what
 * StandInPluggableComponents keeps.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.apps.pluggable.PluggableAppMessageResourceLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggableAppMessageResourceLocalHome;

import java.util.ArrayList;
import java.util.Collection;

public class StandInPluggableAppMessageResourceLocalHome
  implements PluggableAppMessageResourceLocalHome {

  private final StandInServer mServer;

  public StandInPluggableAppMessageResourceLocalHome(StandInServer server) {
    mServer = server;
  }

  public Collection<PluggableAppMessageResourceLocal> findMessageResourceStringsByIntegratedApplication(
    String plugId) {
    StandInPluggableComponents pluggable = mServer.pluggable();
    synchronized (mServer) {
      StandInPluggableComponents.Component component = pluggable.mComponents.get(plugId);
      return component == null ? new ArrayList<PluggableAppMessageResourceLocal>()
        : new ArrayList<PluggableAppMessageResourceLocal>(component.mMessages);
    }
  }
}
