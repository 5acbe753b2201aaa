/*
 * Stands in for the application server's home of the stored configuration parameters of integrated applications and their snippets: finds them in what
 * StandInPluggableComponents keeps.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.apps.pluggable.PluggableComponentParameterLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentParameterLocalHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandInPluggableComponentParameterLocalHome
  implements PluggableComponentParameterLocalHome {

  private final StandInServer mServer;

  public StandInPluggableComponentParameterLocalHome(StandInServer server) {
    mServer = server;
  }

  /** @return the parameters of the application itself, in their order */
  public Collection<PluggableComponentParameterLocal> findNonSnippetConfigParameters(
    String plugId) {
    List<PluggableComponentParameterLocal> found = new ArrayList<PluggableComponentParameterLocal>();
    for (StandInPluggableComponents.Parameter parameter : parameters()) {
      if (parameter.mSnippetId == null && parameter.mPlugId.equals(plugId)) {
        found.add(parameter);
      }
    }
    return found;
  }

  /** @return the parameters of the snippet, in their order */
  public Collection<PluggableComponentParameterLocal> findSnippetConfigParameters(
    String snippetId) {
    List<PluggableComponentParameterLocal> found = new ArrayList<PluggableComponentParameterLocal>();
    for (StandInPluggableComponents.Parameter parameter : parameters()) {
      if (snippetId.equals(parameter.mSnippetId)) {
        found.add(parameter);
      }
    }
    return found;
  }

  private List<StandInPluggableComponents.Parameter> parameters() {
    StandInPluggableComponents pluggable = mServer.pluggable();
    synchronized (mServer) {
      List<StandInPluggableComponents.Parameter> all =
        new ArrayList<StandInPluggableComponents.Parameter>();
      for (StandInPluggableComponents.Component component : pluggable.mComponents.values()) {
        all.addAll(component.mParameters);
      }
      return all;
    }
  }
}
