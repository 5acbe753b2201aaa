/*
 * Stands in for the application server's home of the stored links of projects to integrated applications: finds them in what
 * StandInPluggableComponents keeps.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.apps.pluggable.LinkPluggableComponentLocalHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandInLinkPluggableComponentLocalHome implements LinkPluggableComponentLocalHome {

  private final StandInServer mServer;

  public StandInLinkPluggableComponentLocalHome(StandInServer server) {
    mServer = server;
  }

  /** @return the ids of the links that have the prefix */
  public Collection findByLinkPluggableComponentPrefix(String prefix) {
    StandInPluggableComponents pluggable = mServer.pluggable();
    synchronized (mServer) {
      List<String> found = new ArrayList<String>();
      for (StandInPluggableComponents.Link link : pluggable.mLinks.values()) {
        if (link.mPrefix != null && link.mPrefix.equals(prefix)) {
          found.add(link.mGuid);
        }
      }
      return found;
    }
  }
}
