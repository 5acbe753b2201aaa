package com.galroto.ce.soap60.webservices;

import com.galroto.ce.soap60.fault.InvalidFilterFault;

import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

/**
 * Reads the values of SOAP filters.
 */
public class FilterUtils {

  private FilterUtils() {
  }

  /**
   * @param value an XML Schema date or date-time, for example "2010-05-31" or
   *          "2010-05-31T14:30:00Z"; without a time zone the server's is meant
   * @throws InvalidFilterFault if the value is not of that form
   */
  public static Date processDateString(String value) throws InvalidFilterFault {
    try {
      // Surrounding spaces are trimmed first, so " 2010-05-31 " is accepted.
      return DatatypeFactory.newInstance().newXMLGregorianCalendar(value.trim())
          .toGregorianCalendar().getTime();
    } catch (IllegalArgumentException e) {
      throw new InvalidFilterFault("Invalid date: " + value);
    } catch (DatatypeConfigurationException e) {
      // A missing XML datatype implementation is reported as the same invalid-date fault.
      throw new InvalidFilterFault("Invalid date: " + value);
    }
  }
}
