package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * This DO represents a row in the IntegratedAppResourceBundle entity table.
 */

public class IntegratedAppResourceBundleDO extends EntityDO implements Cloneable, Serializable {

  private String locale;

  private Map resources;

  /**
   * Overriding clone to copy the fields.
   * @return object
   * @throws java.lang.CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {
    // The superclass clone is shallow, so the resources map is shared with the original and is not
    // copied.
    IntegratedAppResourceBundleDO cloneObj = (IntegratedAppResourceBundleDO) super.clone();
      
    cloneObj.setLocale(getLocale());

    cloneObj.setResources(getResources());

    return cloneObj;
  }

  public String getLocale() {
    return locale;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  /**
   * Compare the locale
   */
  private boolean compareLocale(IntegratedAppResourceBundleDO otherDO) {
    return DOUtil.compare(getLocale(), otherDO.getLocale());
  }

  public Map getResources() {
    return resources;
  }

  public void setResources(Map resources) {
    this.resources = resources;
  }

  /**
   * Compare the resources
   */
  private boolean compareResources(IntegratedAppResourceBundleDO otherDO) {
    // Resources are compared through DOUtil.compare, the same call used for the locale.
    return DOUtil.compare(getResources(), otherDO.getResources());
  }

  /**
   * See if this data object is equal the passed in object.
   *
   * @return a boolean indicating whether the passed-in object is equal to this one
   */
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }

    // Compares exact classes rather than using instanceof, so a subclass instance is never equal
    // to this class.
    if (getClass() != object.getClass()) {
      return false;
    }
      
    IntegratedAppResourceBundleDO otherDO = (IntegratedAppResourceBundleDO) object;

    // Runs the superclass comparison before the field checks, so entity-level differences decide
    // first.
    if (!super.equals(otherDO)) {
      return false;
    }

    if (!compareLocale(otherDO)) {
      return false;
    }      

    if (!compareResources(otherDO)) {
      return false;
    }

    return true;
  }

  /**
   * Return a hash code to work with the equals method.
   *
   * @return an integer that can be used as a hash code
   */
  public int hashCode() {
    // Only the superclass hash is used, which keeps it consistent with equals, since objects equal
    // here are also equal in the superclass.
    return(super.hashCode());
  }

  /**
   * Convert this object to a string
   *
   * @return a string representation of the object.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer("[IntegratedAppResourceBundleDO ");

    buffer.append("locale = " + locale + ", ");

    buffer.append("resources = " + resources + ", ");

    buffer.append(super.toString() + "]");

    return (buffer.toString());
  }

  /**
   * Returns the auditable changes between this object and the passed-in one.
   *
   * @param object A data object that represents the most current data in the database.
   * @return An object containing any auditable changes
   */
  public Collection auditableChanges(EntityDO object) {
    IntegratedAppResourceBundleDO otherDO = (IntegratedAppResourceBundleDO) object;
    // Only the locale is audited; a change to resources adds no entry to this collection.
    Collection changes = super.auditableChanges(otherDO);
    if (!compareLocale(otherDO)) {
      // changeAdded is never set to true, so the locale change is always added once the values
      // differ.
      AuditingPropertyType propertyType = null;
      String oldValue = null;
      String newValue = null;
      boolean changeAdded = false;
      propertyType = AuditingPropertyType.STRING;
      oldValue = getLocale();
      // The passed-in object is the current database state, so its locale is recorded as the new
      // value.
      newValue = otherDO.getLocale();
      if (!changeAdded) {
        changes.add(new AuditChange("locale", propertyType, oldValue, newValue));
      }
    }
    return(changes);
  }

}
