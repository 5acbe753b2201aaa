/*
 * Converts one configuration parameter between PluggableComponentParameterSoapDO and the server's
 * PluggableComponentParameterDO, in both directions. Each public method builds the target and
 * fills it through its protected counterpart. That method copies the id and the descriptive
 * fields, then converts the nested option values one by one through
 * PluggableComponentParameterValueSoapDOMarshaler. Unlike PluggableComponent2SoapDOMarshaler,
 * neither protected method here calls on to the base class.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDOMarshaler;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterValueDO;
import com.jalvinex.sf.server.types.ObjectKey;

public class PluggableComponentParameterSoapDOMarshaler extends ObjectSoapDOMarshaler {

    private static SoapMarshaler smInstance = new PluggableComponentParameterSoapDOMarshaler();

    private PluggableComponentParameterSoapDOMarshaler() {
        // nothing to do
    }

    /**
     * Returns the one shared instance. Callers such as PluggableComponent2SoapDOMarshaler cast the
     * converted result to the concrete parameter type.
     */
    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException {
        PluggableComponentParameterSoapDO soapDO = (PluggableComponentParameterSoapDO) soapObject;
        PluggableComponentParameterDO rmiDO = new PluggableComponentParameterDO();
        protectedSoapToRmi(soapDO, rmiDO);
        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject,
            Object rmiObject) throws SoapMarshalingException {
        PluggableComponentParameterSoapDO soapDO = (PluggableComponentParameterSoapDO) soapObject;
        PluggableComponentParameterDO rmiDO = (PluggableComponentParameterDO) rmiObject;

        if (soapDO.getId() != null) {
            // The SOAP id becomes a key through ObjectKey.createObjectKey; the reverse direction
            // sends back only getGuid of that key.
            rmiDO.setId(ObjectKey.createObjectKey(soapDO.getId()));
        }
        rmiDO.setName(soapDO.getName());
        rmiDO.setDefaultValue(soapDO.getDefaultValue());
        rmiDO.setDescription(soapDO.getDescription());
        rmiDO.setDisplayType(soapDO.getDisplayType());
        rmiDO.setTitle(soapDO.getTitle());
        rmiDO.setValueType(soapDO.getValueType());
        rmiDO.setMaxLength(soapDO.getMaxLength());
        rmiDO.setEditable(soapDO.getEditable());

        PluggableComponentParameterValueSoapDO[] options = soapDO.getOptions();
        // A null option array from the client becomes empty, giving the RMI parameter a
        // zero-length options array.
        if (options == null) {
            options = new PluggableComponentParameterValueSoapDO[0];
        }
        PluggableComponentParameterValueDO[] valueOptions = new PluggableComponentParameterValueDO[options.length];

        // Extract the options from the soap do
        for (int i = 0; i < options.length; i++) {
            PluggableComponentParameterValueSoapDO option = options[i];
            valueOptions[i] = (PluggableComponentParameterValueDO) PluggableComponentParameterValueSoapDOMarshaler.getInstance().soapToRmi(option);
        }
        rmiDO.setOptions(valueOptions);
    }

    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        PluggableComponentParameterSoapDO soapDO = new PluggableComponentParameterSoapDO();
        PluggableComponentParameterDO rmiDO = (PluggableComponentParameterDO) rmiObject;
        protectedRmiToSoap(soapDO, rmiDO);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject) throws SoapMarshalingException {
        PluggableComponentParameterSoapDO soapDO = (PluggableComponentParameterSoapDO) soapObject;
        PluggableComponentParameterDO rmiDO = (PluggableComponentParameterDO) rmiObject;

        if (rmiDO.getId() != null) {
            soapDO.setId(rmiDO.getId().getGuid());
        }
        soapDO.setName(rmiDO.getName());
        soapDO.setDefaultValue(rmiDO.getDefaultValue());
        soapDO.setDescription(rmiDO.getDescription());
        soapDO.setDisplayType(rmiDO.getDisplayType());
        soapDO.setTitle(rmiDO.getTitle());
        soapDO.setValueType(rmiDO.getValueType());
        soapDO.setMaxLength(rmiDO.getMaxLength());
        soapDO.setEditable(rmiDO.getEditable());

        // This direction has no null guard. getOptions must return an array, possibly empty,
        // because options.length is read directly.
        PluggableComponentParameterValueDO[] options = rmiDO.getOptions();
        PluggableComponentParameterValueSoapDO[] valueOptions = new PluggableComponentParameterValueSoapDO[options.length];

        // Extract the options from the rmi do
        for (int i = 0; i < options.length; i++) {
            PluggableComponentParameterValueDO option = options[i];
            // Options keep their positions, so option i on the server becomes option i in the SOAP
            // parameter.
            valueOptions[i] = (PluggableComponentParameterValueSoapDO) PluggableComponentParameterValueSoapDOMarshaler.getInstance().rmiToSoap(option);
        }
        soapDO.setOptions(valueOptions);
    }
}
