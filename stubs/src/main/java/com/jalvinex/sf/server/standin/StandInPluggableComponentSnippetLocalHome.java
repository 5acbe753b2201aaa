/*
 * Stands in for the application server's home of the stored snippets of integrated applications: finds them in what
 * StandInPluggableComponents keeps.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.apps.pluggable.PluggableComponentSnippetLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentSnippetLocalHome;

import java.util.ArrayList;
import java.util.Collection;

public class StandInPluggableComponentSnippetLocalHome
  implements PluggableComponentSnippetLocalHome {

  private final StandInServer mServer;

  public StandInPluggableComponentSnippetLocalHome(StandInServer server) {
    mServer = server;
  }

  public Collection<PluggableComponentSnippetLocal> findPluggableComponentSnippets(String plugId) {
    StandInPluggableComponents pluggable = mServer.pluggable();
    synchronized (mServer) {
      StandInPluggableComponents.Component component = pluggable.mComponents.get(plugId);
      return component == null ? new ArrayList<PluggableComponentSnippetLocal>()
        : new ArrayList<PluggableComponentSnippetLocal>(component.mSnippets);
    }
  }
}
