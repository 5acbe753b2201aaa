package com.jalvinex.sf.server.services.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base of the data objects that stand for a row of an entity table. The subclasses compare their
 * own columns after this class's check that both are of the same class, and add their audited
 * changes to the ones this class lists.
 */
public class EntityDO {
  public boolean equals(Object object) {
    // Uses class equality, not instanceof, so a subclass instance never equals a superclass one
    // and equals stays symmetric.
    return object != null && object.getClass() == getClass();
  }

  /**
   * Every instance of a class hashes alike, which stays consistent with any stricter subclass
   * equals.
   */
  public int hashCode() {
    return getClass().hashCode();
  }

  /**
   * @param object the same row as it stands now
   * @return the audited changes between this row and the given one, a list the caller may add to
   */
  public Collection auditableChanges(EntityDO object) {
    return new ArrayList();
  }
}
