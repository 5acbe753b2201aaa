/*
 * Stands in for the application server's home of the stored values to choose from for configuration parameters: finds them in what
 * StandInPluggableComponents keeps.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentParameterValueLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentParameterValueLocalHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandInPluggableComponentParameterValueLocalHome
  implements PluggableComponentParameterValueLocalHome {

  private final StandInServer mServer;

  public StandInPluggableComponentParameterValueLocalHome(StandInServer server) {
    mServer = server;
  }

  public Collection<PluggableComponentParameterValueLocal> findPluggableComponentParameterValues(
    String parameterId) {
    StandInPluggableComponents pluggable = (StandInPluggableComponents) ClientSideApiStubFactory
      .getClientSideApiStub(PluggableComponents.class);
    synchronized (mServer) {
      List<PluggableComponentParameterValueLocal> found =
        new ArrayList<PluggableComponentParameterValueLocal>();
      for (StandInPluggableComponents.Component component : pluggable.mComponents.values()) {
        for (StandInPluggableComponents.Parameter parameter : component.mParameters) {
          if (parameter.getId().equals(parameterId)) {
            found.addAll(parameter.mValues);
          }
        }
      }
      return found;
    }
  }
}
