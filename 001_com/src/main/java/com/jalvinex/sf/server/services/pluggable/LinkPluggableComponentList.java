package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

/** The integrated applications enabled in a project. */
public class LinkPluggableComponentList extends DataList<LinkPluggableComponentRow> {
  /**
   * Each row links one application to one project through its projIntegratedAppId.
   */
  public LinkPluggableComponentList(List<LinkPluggableComponentRow> rows) {
    super(rows);
  }
}
