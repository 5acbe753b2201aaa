package com.galroto.ce.soap60.fault;

import com.jalvinex.sf.common.events.AbortEventException;
import com.jalvinex.sf.events.EventFeedback;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

/**
 * A super-class for GalroTo SOAP web service exceptions.
 * GalroTo fault codes are QName objects where the URL should represent 
 * the GalroTo site and the local portion represents the error class name
 * 
 *
 */
public class WebServiceFault extends AxisFault {

    private static final String ABORT_EVENT_ERRORSTRING= "Error processing event: ";

    public WebServiceFault(QName faultCode, String faultString) {
        // Actor and details are passed as null to AxisFault.
        super(faultCode, faultString, null, null);
    }

    public WebServiceFault(QName faultCode, Throwable throwable) {
        // The throwable must be non-null. Its message becomes the first fault string, which the
        // abort-event step below may replace.
        this(faultCode, throwable.getMessage());
        /**
	 	* An AbortEventException carries an EventFeedback object whose
		* error messages are sent to the SOAP client.
		*/	
		setFaultStringIfAbortEventException(throwable);
    }

    public WebServiceFault(QName faultCode, FaultSummary faultSummary,
            Throwable throwable) {
        // The summary prints in brackets, e.g. "[DUPLICATE_FIELD] " followed by the message. This
        // overload skips the AbortEventException handling.
        this(faultCode, faultSummary + " " + throwable.getMessage());
    }
    
    /**
     * Sets the faultString property to contain the error strings present in the EventFeedback object.
     * @param throwable
     */
    private void setFaultStringIfAbortEventException(Throwable throwable) {
        if (throwable instanceof AbortEventException) {
            AbortEventException abortEventException= (AbortEventException)throwable;
            EventFeedback eventFeedback= abortEventException.getEventFeedback();

            if (eventFeedback != null) {
                String[] errorMessages= eventFeedback.getErrorMessages();
                StringBuffer errorMsgBuffer= new StringBuffer();
                for (int i= 0; i < errorMessages.length; i++) {
                    String message= errorMessages[i];
                    errorMsgBuffer.append(message);
                    errorMsgBuffer.append("\n");
                }
                // The fault string is replaced only when feedback is present. Every message ends
                // with a newline, e.g. {"a","b"} gives "Error processing event: a\nb\n".
                this.setFaultString(ABORT_EVENT_ERRORSTRING + errorMsgBuffer.toString()); 
            }
        }  	
    }
}
