package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Calendar;
import java.util.Date;

/**
 * Conversions shared by the tracker marshalers: user keys to user names and back, and SOAP date
 * values to dates.
 */
public class TrackerSoapUtil {

  private TrackerSoapUtil() {
  }

  /**
   * Looks up the user name of each key, in order. Null gives null.
   */
  public static String[] convUserIdToUserName(UserSessionKey sessionKey, UserKey[] userKeys)
      throws NoSuchObjectFault {
    if (userKeys == null) {
      return null;
    }
    String[] usernames = new String[userKeys.length];
    // Stops at the first key with no user, and no partial result is returned. Each key costs one
    // lookup on SfMain.
    for (int i = 0; i < userKeys.length; i++) {
      try {
        usernames[i] = getSfMain().getUserDataForKey(sessionKey, userKeys[i]).getUsername();
      } catch (NoSuchObjectException e) {
        throw new NoSuchObjectFault(e);
      }
    }
    return usernames;
  }

  /**
   * Looks up the key of each user name, in order. Null gives null.
   */
  public static UserKey[] convUsernameToUserId(UserSessionKey sessionKey, String[] usernames)
      throws NoSuchObjectFault {
    if (usernames == null) {
      return null;
    }
    UserKey[] userKeys = new UserKey[usernames.length];
    // Stops at the first unknown user name, and no partial result is returned.
    for (int i = 0; i < usernames.length; i++) {
      try {
        userKeys[i] = getSfMain().getUserData(sessionKey, usernames[i]).key();
      } catch (InvalidUsernameException e) {
        throw new NoSuchObjectFault(e);
      }
    }
    return userKeys;
  }

  /**
   * A SOAP date arrives as a Date or, from Axis, as a Calendar. Null gives null.
   */
  public static Date getDateFromValue(Object value) {
    // A null passes this test, and casting null gives null.
    if (value == null || value instanceof Date) {
      return (Date) value;
    }
    if (value instanceof Calendar) {
      return ((Calendar) value).getTime();
    }
    // Any value that is neither a Date nor a Calendar throws.
    throw new SoapMarshalingException("Not a date value: " + value);
  }

  private static SfMain getSfMain() {
    // Fetches the stub on every call, and nothing is cached here.
    return (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
  }
}
