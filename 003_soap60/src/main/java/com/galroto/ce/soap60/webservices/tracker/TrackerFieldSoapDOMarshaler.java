package com.galroto.ce.soap60.webservices.tracker;

import com.jalvinex.sf.server.services.field.FieldDisplayType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the names under which tracker field display types are shown to SOAP clients.
 */
public class TrackerFieldSoapDOMarshaler {

  /**
   * FieldDisplayType to its SOAP name.
   */
  public static final Map RMI_TO_SOAP_FIELD_DISPLAY_TYPE;

  static {
    // A display type not listed here has no entry, so get returns null for it.
    Map types = new HashMap();
    types.put(FieldDisplayType.TEXT, "TEXT");
    types.put(FieldDisplayType.DROPDOWN, "DROPDOWN");
    types.put(FieldDisplayType.MULTISELECT, "MULTISELECT");
    types.put(FieldDisplayType.USER, "USER");
    types.put(FieldDisplayType.DATE, "DATE");
    types.put(FieldDisplayType.FOLDER, "FOLDER");
    // The map is read-only, so put on the public field throws UnsupportedOperationException.
    RMI_TO_SOAP_FIELD_DISPLAY_TYPE = Collections.unmodifiableMap(types);
  }

  private TrackerFieldSoapDOMarshaler() {
  }
}
