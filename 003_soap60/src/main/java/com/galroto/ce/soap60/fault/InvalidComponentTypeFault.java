package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when the type specified for a page component is not supported
 * 
 */
public class InvalidComponentTypeFault extends WebServiceFault {
	
	/**
	 * The code is the SfQName of this class: the SOAP type namespace with the local part
	 * "InvalidComponentTypeFault".
	 */
	public static final QName FAULT_CODE = SfQName
	.getQName(InvalidComponentTypeFault.class);
	
    public InvalidComponentTypeFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }
    
    public InvalidComponentTypeFault() {
        super(FAULT_CODE, "The spcified page component is not supported in the context.");
    }


}
