package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.fault.IllegalArgumentFault;
import com.galroto.ce.soap60.fault.InvalidFilterFault;
import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.types.SoapFilter;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterOrCombiner;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the filters a SOAP client gives for an artifact list into a filter on the artifact
 * columns. The values given under one name are ORed, different names are ANDed.
 */
public class TrackerFilterUtils {

  /** The filter names, each with the artifact column it compares. */
  private static final String[][] smColumns = {
    {"status", "status"}, {"statusClass", "statusClass"}, {"category", "category"},
    {"priority", "priority"}, {"assignedTo", "assignedToUsername"},
    {"submittedBy", "submittedByUsername"}};

  private TrackerFilterUtils() {
  }

  /**
   * @param filters the filters, or null for none; assignedTo and submittedBy take user names
   * @throws IllegalArgumentFault if a filter has another name
   * @throws InvalidFilterFault if a filter names a user who does not exist
   */
  public static Filter marshalFilters(UserSessionKey sessionKey, SoapFilter[] filters)
      throws InvalidFilterFault, IllegalArgumentFault {
    // With no filters this combiner holds no conditions. Example: status Open, status Closed and
    // priority 1 give (status Open OR status Closed) AND priority 1.
    FilterAndCombiner combined = new FilterAndCombiner();
    Map<String, FilterOrCombiner> byName = new HashMap<String, FilterOrCombiner>();
    for (int i = 0; filters != null && i < filters.length; i++) {
      String name = filters[i].getName();
      String column = null;
      for (int j = 0; j < smColumns.length; j++) {
        // Names are unique in smColumns, so at most one row matches. A null name matches none and
        // ends in IllegalArgumentFault.
        if (smColumns[j][0].equals(name)) {
          column = smColumns[j][1];
        }
      }
      if (column == null) {
        throw new IllegalArgumentFault("filters", "no filter named " + name);
      }
      // Covers assignedTo and submittedBy. The lookup only checks that the user exists, and the
      // filter still compares the user name.
      if (column.endsWith("Username")) {
        try {
          TrackerSoapUtil.convUsernameToUserId(sessionKey, new String[] {filters[i].getValue()});
        } catch (NoSuchObjectFault e) {
          throw new InvalidFilterFault("No such user: " + filters[i].getValue());
        }
      }
      // The OR group is added to the AND combiner when its name first appears, so groups follow
      // the order of first appearance.
      FilterOrCombiner values = byName.get(name);
      if (values == null) {
        values = new FilterOrCombiner();
        byName.put(name, values);
        combined.add(values);
      }
      values.add(StringFilter.newEqualsFilter(column, filters[i].getValue()));
    }
    return combined;
  }
}
