package com.jalvinex.sf.events;

/**
 * What an event handler reports back.
 */
public class EventFeedback {
  private final String[] mErrorMessages;

  public EventFeedback(String[] errorMessages) {
    // The array is kept as given, not copied, and null stays null.
    mErrorMessages = errorMessages;
  }

  public String[] getErrorMessages() {
    return mErrorMessages;
  }
}
