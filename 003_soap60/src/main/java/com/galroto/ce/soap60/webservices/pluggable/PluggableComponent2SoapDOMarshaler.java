/*
 * Maps a pluggable component between the SOAP type PluggableComponent2SoapDO and the server's
 * PluggableComponentDO, in both directions. Each public entry point creates the target object and
 * delegates to its protected counterpart. That method copies scalar fields, maps three flags whose
 * names differ between the two models, converts nested configuration parameters and permissions
 * through their own singleton marshalers, and finally calls the ObjectSoapDOMarshaler base. The
 * page-component text fields are copied only when the page-component flag reads "true" ignoring
 * case; for any other value they are left untouched on the target.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDOMarshaler;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.types.PluggableComponentKey;

public class PluggableComponent2SoapDOMarshaler extends ObjectSoapDOMarshaler {

    /**
     * Single shared instance. getInstance returns it typed as SoapMarshaler, so callers cast the
     * results of soapToRmi and rmiToSoap themselves.
     */
    private static SoapMarshaler smInstance = new PluggableComponent2SoapDOMarshaler();

    private PluggableComponent2SoapDOMarshaler() {
        // nothing to do
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException {
        PluggableComponent2SoapDO soapDO = (PluggableComponent2SoapDO) soapObject;
        PluggableComponentDO rmiDO = new PluggableComponentDO();
        protectedSoapToRmi(soapDO, rmiDO);

        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject,
            Object rmiObject) throws SoapMarshalingException {
        PluggableComponent2SoapDO soapDO = (PluggableComponent2SoapDO) soapObject;
        PluggableComponentDO rmiDO = (PluggableComponentDO) rmiObject;

        // A SOAP object without an id leaves the RMI id unset, so no key is built from null.
        if (soapDO.getId() != null) {
            rmiDO.setId(new PluggableComponentKey(soapDO.getId()));
        }

        rmiDO.setBaseurl(soapDO.getBaseurl());
        rmiDO.setName(soapDO.getName());
        rmiDO.setDescription(soapDO.getDescription());
        rmiDO.setEndpoint(soapDO.getEndpoint());
        // The two models use different names here: requirePrefixProject feeds prefixinxml, and
        // requireSCMIntegration below feeds isScmRequired.
        rmiDO.setPrefixinxml(soapDO.getRequirePrefixProject());
        rmiDO.setGourl(soapDO.getGourl());
        rmiDO.setIsScmRequired(soapDO.getRequireSCMIntegration());
        rmiDO.setPrefix(soapDO.getPrefix());
        rmiDO.setAdminurl(soapDO.getAdminurl());
        String isPageComponentRequired = soapDO.getRequirePageComponent();
        rmiDO.setIsPageComponentRequired(isPageComponentRequired);
        // Only required if the page component is required
        if ("true".equalsIgnoreCase(isPageComponentRequired)) {
            // Examples: "TRUE" or "true" copies all four pce fields, while "false", "yes" or null
            // skips them. The flag string itself has already been passed through unchanged.
            rmiDO.setPceInputType(soapDO.getPceInputType());
            rmiDO.setPceResultFormat(soapDO.getPceResultFormat());
            rmiDO.setPceDescription(soapDO.getPceDescription());
            rmiDO.setPceTitle(soapDO.getPceTitle());
        }
        rmiDO.setEnabled(soapDO.getEnabled());
        rmiDO.setIdPattern(soapDO.getIdPattern());
        rmiDO.setServiceType(soapDO.getServiceType()); 
        
        PluggableComponentParameterSoapDO[] params = soapDO.getConfigParameters();
        // A missing parameter array becomes an empty one, so the loop runs zero times and the RMI
        // object gets a zero-length array rather than null.
        if (params == null) {
            params = new PluggableComponentParameterSoapDO[0];

        }
        // Extract the options from the soap do and move them to the rmi do
        PluggableComponentParameterDO[] rmiOptions = new PluggableComponentParameterDO[params.length];
        for (int i = 0; i < params.length; i++) {
            // Each element goes through the parameter marshaler, which also converts that
            // parameter's own option values; array positions are kept.
            rmiOptions[i] = (PluggableComponentParameterDO) PluggableComponentParameterSoapDOMarshaler.getInstance().soapToRmi(params[i]);
        }
        rmiDO.setConfigParameters(rmiOptions);
        
        PluggablePermissionSoapDO[] permSoapDO = soapDO.getPermissions();
        // Same normalisation for permissions: a null array yields a zero-length RMI permission
        // array.
        if (permSoapDO == null) {
            permSoapDO = new PluggablePermissionSoapDO[0];

        }
        // Extract the options from the soap do and move them to the rmi do
        PluggablePermissionDO[] rmiPermOptions = new PluggablePermissionDO[permSoapDO.length];
        for (int i = 0; i < permSoapDO.length; i++) {
            rmiPermOptions[i] = (PluggablePermissionDO) PluggablePermissionSoapDOMarshaler.getInstance().soapToRmi(permSoapDO[i]);
        }
        rmiDO.setPermissions(rmiPermOptions);
        
        // The base class runs only after every field handled here has been set.
        super.protectedSoapToRmi(soapObject, rmiObject);
    }

    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        PluggableComponent2SoapDO soapDO = new PluggableComponent2SoapDO();
        PluggableComponentDO rmiDO = (PluggableComponentDO) rmiObject;
        protectedRmiToSoap(soapDO, rmiDO);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject) throws SoapMarshalingException {
        PluggableComponent2SoapDO soapDO = (PluggableComponent2SoapDO) soapObject;
        PluggableComponentDO rmiDO = (PluggableComponentDO) rmiObject;

        // Only the key's GUID string crosses to SOAP. A null key leaves the SOAP id unset.
        if (rmiDO.getId() != null) {
            soapDO.setId(rmiDO.getId().getGuid());
        }
        soapDO.setBaseurl(rmiDO.getBaseurl());
        soapDO.setName(rmiDO.getName());
        soapDO.setDescription(rmiDO.getDescription());
        soapDO.setEndpoint(rmiDO.getEndpoint());
        soapDO.setRequirePrefixProject(rmiDO.getPrefixinxml());
        soapDO.setGourl(rmiDO.getGourl());
        soapDO.setRequireSCMIntegration(rmiDO.getIsScmRequired());
        soapDO.setPrefix(rmiDO.getPrefix());
        soapDO.setAdminurl(rmiDO.getAdminurl());
        String isPageComponentRequired = rmiDO.getIsPageComponentRequired();
        soapDO.setRequirePageComponent(isPageComponentRequired);
        // Only required if the page component is required
        if ("true".equalsIgnoreCase(isPageComponentRequired)) {
            // Same rule as the SOAP-to-RMI direction: the pce fields cross only when the flag is
            // "true" ignoring case.
            soapDO.setPceInputType(rmiDO.getPceInputType());
            soapDO.setPceResultFormat(rmiDO.getPceResultFormat());
            soapDO.setPceDescription(rmiDO.getPceDescription());
            soapDO.setPceTitle(rmiDO.getPceTitle());
        }
        soapDO.setEnabled(rmiDO.getEnabled());
        soapDO.setIdPattern(rmiDO.getIdPattern());
        soapDO.setServiceType(rmiDO.getServiceType());
        PluggableComponentParameterDO[] paramDO = rmiDO.getConfigParameters();
        // Null server arrays are normalised to empty, so the SOAP object always receives non-null
        // parameter and permission arrays. For example, three server parameters yield three SOAP
        // parameters in the same order.
        if (paramDO == null) {
            paramDO = new PluggableComponentParameterDO[0];
        }
        PluggableComponentParameterSoapDO[] paramSoapDO = new PluggableComponentParameterSoapDO[paramDO.length];

        // Extract the options from the rmi do and move them to the soap do
        for (int i = 0; i < paramDO.length; i++) {
            paramSoapDO[i] = (PluggableComponentParameterSoapDO) PluggableComponentParameterSoapDOMarshaler.getInstance().rmiToSoap(paramDO[i]);
        }
        soapDO.setConfigParameters(paramSoapDO);
        
        PluggablePermissionDO[] permDO = rmiDO.getPermissions();
        if (permDO == null) {
            permDO = new PluggablePermissionDO[0];
        }
        PluggablePermissionSoapDO[] soapOptions = new PluggablePermissionSoapDO[permDO.length];

        // Extract the options from the rmi do and move them to the soap do
        for (int i = 0; i < permDO.length; i++) {
            soapOptions[i] = (PluggablePermissionSoapDO) PluggablePermissionSoapDOMarshaler.getInstance().rmiToSoap(permDO[i]);
        }
        soapDO.setPermissions(soapOptions);
        
        // Called last, after both converted arrays are set.
        super.protectedRmiToSoap(soapObject, rmiObject);

    }
}
