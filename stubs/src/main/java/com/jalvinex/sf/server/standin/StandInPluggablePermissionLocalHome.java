/*
 * Stands in for the application server's home of the stored permissions of integrated applications: finds them in what
 * StandInPluggableComponents keeps.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.apps.pluggable.PluggablePermissionLocal;
import com.jalvinex.sf.server.apps.pluggable.PluggablePermissionLocalHome;

import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

public class StandInPluggablePermissionLocalHome implements PluggablePermissionLocalHome {

  private final StandInServer mServer;

  public StandInPluggablePermissionLocalHome(StandInServer server) {
    mServer = server;
  }

  public PluggablePermissionLocal findByPluggableIdAndPermission(String plugId, String permission)
    throws FinderException {
    synchronized (mServer) {
      for (PluggablePermissionLocal found : findAllPermissions(plugId)) {
        if (found.getPermission().equals(permission)) {
          return found;
        }
      }
      throw new ObjectNotFoundException(plugId + " has no permission " + permission);
    }
  }

  public PluggablePermissionLocal findByPlugIdAndDefaultPerm(String plugId, String dapMappedTo)
    throws FinderException {
    synchronized (mServer) {
      for (PluggablePermissionLocal found : findAllPermissions(plugId)) {
        if (dapMappedTo.equals(found.getDapMappedTo())) {
          return found;
        }
      }
      throw new ObjectNotFoundException(plugId + " has no permission mapped to " + dapMappedTo);
    }
  }

  public Collection<PluggablePermissionLocal> findAllPermissions(String plugId) {
    StandInPluggableComponents pluggable = mServer.pluggable();
    synchronized (mServer) {
      StandInPluggableComponents.Component component = pluggable.mComponents.get(plugId);
      return component == null ? new ArrayList<PluggablePermissionLocal>()
        : new ArrayList<PluggablePermissionLocal>(component.mPermissions);
    }
  }
}
