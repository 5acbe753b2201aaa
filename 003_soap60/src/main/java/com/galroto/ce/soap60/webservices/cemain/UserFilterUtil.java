package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.fault.InvalidFilterFault;
import com.galroto.ce.soap60.types.SoapFilter;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.StringFilter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Turns the SOAP filter of a user list request into a server filter. The filter names a field of
 * the user object directly and matches the users whose field equals the value.
 */
public class UserFilterUtil {

  /**
   * Field names are matched case-sensitively, so "userName" or "Email" is rejected.
   */
  private static final Set<String> smUserFields = new HashSet<String>(Arrays.asList(
      "username", "fullName", "email", "organization", "status"));

  private UserFilterUtil() {
  }

  public static Filter marshalFilters(SoapFilter soapFilter) throws InvalidFilterFault {
    String name = soapFilter.getName();
    // A missing or unknown field name raises a fault naming the value received, "null" included.
    if (name == null || !smUserFields.contains(name)) {
      throw new InvalidFilterFault("Invalid filter: " + name);
    }
    String value = soapFilter.getValue();
    // A null value is matched as the empty string rather than rejected.
    if (value == null) {
      value = "";
    }
    return StringFilter.newEqualsFilter(name, value);
  }
}
