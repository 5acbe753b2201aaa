package com.jalvinex.sf.common.events;

import com.jalvinex.sf.common.SfException;
import com.jalvinex.sf.events.EventFeedback;

/**
 * Thrown when an event handler aborts an operation; carries the handler's feedback.
 */
public class AbortEventException extends SfException {
  private final EventFeedback mEventFeedback;

  /**
   * The feedback is kept as given, with no null check; no cause is set.
   */
  public AbortEventException(String message, EventFeedback eventFeedback) {
    super(message);
    mEventFeedback = eventFeedback;
  }

  public EventFeedback getEventFeedback() {
    return mEventFeedback;
  }
}
