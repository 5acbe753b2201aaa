/*
 * Wraps commit file rows in the shared DataList container.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.List;

public class ScmFileList extends DataList<ScmFileRow> {

  public ScmFileList(List<ScmFileRow> rows) {
    super(rows);
  }
}
