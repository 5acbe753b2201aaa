package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

/**
 * The object type of a project's link to an integrated application. Its operations are the
 * application's permissions, named "&lt;integrated app id&gt;.&lt;category&gt;.&lt;operation&gt;".
 * Every instance stands for the same type.
 */
public class PluggableLinkType extends ObjectType {

  public PluggableLinkType() {
    super("PluggableLink", FolderKey.class, "pluggable");
  }

  /**
   * @param name "&lt;integrated app id&gt;.&lt;category&gt;.&lt;operation&gt;"
   * @throws NoSuchOperationException if the name is not of that form
   */
  public Operation findOperationByName(String name) {
    // "app.view.view" splits at the first dot, and the part after it, "view.view", must pass the
    // plain category.operation check. "app.view" fails there, as does a name with no dot.
    int dot = name == null ? -1 : name.indexOf('.');
    if (dot <= 0) {
      throw new NoSuchOperationException("Not an integrated application operation: " + name);
    }
    // Called only to validate; the result is dropped, and the returned Operation keeps the full
    // name with the application id.
    super.findOperationByName(name.substring(dot + 1));
    return new Operation(this, name);
  }

  public boolean equals(Object o) {
    return o instanceof PluggableLinkType;
  }

  public int hashCode() {
    // Based on the fixed type string, so all instances hash alike, as equals requires.
    return getTypeString().hashCode();
  }
}
