/*
 * Stands in for the application server's home of the stored values to choose from for configuration parameters: finds them in what
 * StandInPluggableComponents keeps.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentParameterValueLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggableComponentParameterValueLocalHome;

import java.util.ArrayList;
import java.util.Collection;

public class StandInPluggableComponentParameterValueLocalHome
  implements PluggableComponentParameterValueLocalHome {

  private final StandInServer mServer;

  public StandInPluggableComponentParameterValueLocalHome(StandInServer server) {
    mServer = server;
  }

  /** @return the values of the parameter, none for an unknown parameter */
  public Collection<PluggableComponentParameterValueLocal> findPluggableComponentParameterValues(
    String parameterId) {
    StandInPluggableComponents pluggable = mServer.pluggable();
    synchronized (mServer) {
      try {
        return new ArrayList<PluggableComponentParameterValueLocal>(
          pluggable.parameter(parameterId).mValues);
      }
      catch (NoSuchObjectException e) {
        return new ArrayList<PluggableComponentParameterValueLocal>();
      }
    }
  }
}
