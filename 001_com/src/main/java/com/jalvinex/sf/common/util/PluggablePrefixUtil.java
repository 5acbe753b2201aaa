package com.jalvinex.sf.common.util;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The object id prefixes the integrated applications use: those the applications declare (a
 * comma-separated list each) and those the projects chose for them.
 */
public class PluggablePrefixUtil {

  /**
   * Created eagerly and holds no state, so sharing one instance needs no locking.
   */
  private static final PluggablePrefixUtil smInstance = new PluggablePrefixUtil();

  private PluggablePrefixUtil() {
  }

  public static PluggablePrefixUtil getInstance() {
    return smInstance;
  }

  /**
   * @return the prefixes (Strings), each once
   */
  public ArrayList getPluggableComponentPrefixes() {
    ArrayList prefixes = new ArrayList();
    // Application-declared prefixes are gathered first, so they keep their place ahead of
    // project-chosen ones.
    String[] fields = {"PluggableComponent.prefix", "LinkPluggableComponent.prefix"};
    for (int i = 0; i < fields.length; i++) {
      Query query = new Query();
      FieldElement prefix = query.addMember(fields[i], "prefix");
      query.addSelect(prefix);
      for (Iterator it = query.execute().iterator(); it.hasNext();) {
        // Each result row is an Object[] holding the single selected prefix at index 0.
        String value = (String) ((Object[]) it.next())[0];
        // A null value adds nothing. Parts are not trimmed, so "a, b" gives "a" and " b".
        String[] parts = value == null ? new String[0] : value.split(",");
        for (int j = 0; j < parts.length; j++) {
          // Skips the empty pieces that ",," or a leading comma leave. contains keeps the first
          // occurrence and is linear in the list size.
          if (parts[j].length() > 0 && !prefixes.contains(parts[j])) {
            prefixes.add(parts[j]);
          }
        }
      }
    }
    return prefixes;
  }
}
