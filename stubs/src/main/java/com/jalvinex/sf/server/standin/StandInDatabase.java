/*
 * Stands in for the application server's database as queries read it: the rows of the entities
 * that the server's parts keep. PluggableComponent and LinkPluggableComponent are the integrated
 * applications and the projects' links to them that StandInPluggableComponents keeps; the server
 * keeps no other entity that a query reads.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.common.querygenerator.Database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInDatabase implements Database {

  private final StandInServer mServer;

  public StandInDatabase(StandInServer server) {
    mServer = server;
  }

  public List<Map<String, Object>> getRows(String entity) {
    StandInPluggableComponents pluggable = mServer.pluggable();
    List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
    synchronized (mServer) {
      if ("PluggableComponent".equals(entity)) {
        for (StandInPluggableComponents.Component component : pluggable.mComponents.values()) {
          Map<String, Object> row = new HashMap<String, Object>();
          row.put("id", component.getId());
          row.put("name", component.getName());
          row.put("baseurl", component.getBaseurl());
          row.put("prefix", component.getPrefix());
          rows.add(row);
        }
      }
      else if ("LinkPluggableComponent".equals(entity)) {
        for (StandInPluggableComponents.Link link : pluggable.mLinks.values()) {
          Map<String, Object> row = new HashMap<String, Object>();
          row.put("id", link.mGuid);
          row.put("project.id", link.mProjectGuid);
          row.put("pluggableId.id", link.mPlugGuid);
          row.put("prefix", link.mPrefix);
          rows.add(row);
        }
      }
    }
    return rows;
  }
}
