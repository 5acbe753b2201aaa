/*
 * Passes its rows straight to DataList and adds no members of its own.
 */
package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class GenericRelationshipList extends DataList<GenericRelationshipRow> {

  public GenericRelationshipList(List<GenericRelationshipRow> rows) {
    super(rows);
  }
}
