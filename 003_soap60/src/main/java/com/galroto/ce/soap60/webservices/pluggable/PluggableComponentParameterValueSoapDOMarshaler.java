/*
 * Converts one option value of a configuration parameter between
 * PluggableComponentParameterValueSoapDO and the server's PluggableComponentParameterValueDO. It
 * is the innermost step of the chain driven by PluggableComponentParameterSoapDOMarshaler, and it
 * copies only an id, a name and a value in each direction. The id is a GUID string on the SOAP
 * side and a PluggableComponentParameterValueKey on the server side.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDOMarshaler;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterValueDO;
import com.jalvinex.sf.server.types.PluggableComponentParameterValueKey;

public class PluggableComponentParameterValueSoapDOMarshaler extends ObjectSoapDOMarshaler {

    /**
     * Single shared instance. The private constructor leaves getInstance as the only access path.
     */
    private static SoapMarshaler smInstance = new PluggableComponentParameterValueSoapDOMarshaler();

    private PluggableComponentParameterValueSoapDOMarshaler() {
        // nothing to do
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException {
        PluggableComponentParameterValueSoapDO soapDO = (PluggableComponentParameterValueSoapDO) soapObject;
        PluggableComponentParameterValueDO rmiDO = new PluggableComponentParameterValueDO();
        protectedSoapToRmi(soapDO, rmiDO);

        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject,
            Object rmiObject) throws SoapMarshalingException {
        PluggableComponentParameterValueSoapDO soapDO = (PluggableComponentParameterValueSoapDO) soapObject;
        PluggableComponentParameterValueDO rmiDO = (PluggableComponentParameterValueDO) rmiObject;

        // A null SOAP id leaves the server key unset, so the key constructor is never given null.
        if (soapDO.getId() != null) {
            rmiDO.setId(new PluggableComponentParameterValueKey(soapDO.getId()));
        }
        rmiDO.setName(soapDO.getName());
        rmiDO.setValue(soapDO.getValue());
    }

    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        PluggableComponentParameterValueSoapDO soapDO = new PluggableComponentParameterValueSoapDO();
        PluggableComponentParameterValueDO rmiDO = (PluggableComponentParameterValueDO) rmiObject;
        protectedRmiToSoap(soapDO, rmiDO);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject) throws SoapMarshalingException {
        PluggableComponentParameterValueSoapDO soapDO = (PluggableComponentParameterValueSoapDO) soapObject;
        PluggableComponentParameterValueDO rmiDO = (PluggableComponentParameterValueDO) rmiObject;

        // A null server key yields a SOAP value with no id. Name and value are copied either way.
        if (rmiDO.getId() != null) {
            soapDO.setId(rmiDO.getId().getGuid());
        }
        soapDO.setName(rmiDO.getName());
        soapDO.setValue(rmiDO.getValue());

    }
}
