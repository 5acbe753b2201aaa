/*
 * ItemDO subclass that adds no state; its only behaviour is to report DocumentType's type as its
 * object type.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.ObjectType;

/** A document version. */
public class DocumentDO extends ItemDO {

  @Override
  public ObjectType getType() {
    return DocumentType.getType();
  }
}
