/*
 * Exception that integrated application operations throw; through its annotation, JAX-WS maps it
 * to the SOAP fault IntegratedAppFault, and it can carry a detail object.
 */
package com.galroto.teamforge.ia;

import javax.xml.ws.WebFault;

/**
 * The fault an integrated application operation ends in, over REST or SOAP.
 */
@WebFault(name = "IntegratedAppFault", targetNamespace = "http://www.collab.net/teamforge/integratedapp")
public class IntegratedAppFault extends Exception {

    /**
     * Null when either constructor without a detail is used, so callers of getFaultInfo must allow
     * for null.
     */
    private IntegratedAppFaultDetail faultInfo;

    public IntegratedAppFault(String message) {
        super(message);
    }

    public IntegratedAppFault(String message, Throwable cause) {
        super(message, cause);
    }

    public IntegratedAppFault(String message, IntegratedAppFaultDetail faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public IntegratedAppFault(String message, IntegratedAppFaultDetail faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public IntegratedAppFaultDetail getFaultInfo() {
        return faultInfo;
    }
}
