/*
 * DataList of VersionInformationRow rows; the given list goes to the superclass.
 */
package com.jalvinex.sf.server.services.core;

import java.util.List;

public class VersionInformationList extends DataList<VersionInformationRow> {

  public VersionInformationList(List<VersionInformationRow> rows) {
    super(rows);
  }
}
