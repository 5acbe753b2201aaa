/*
 * Converts an integrated application between the server's PluggableComponentDO and
 * PluggableComponentSoapDO in both directions. The public soapToRmi and rmiToSoap each create the
 * target object and hand it to the matching protected method. That method copies the scalar
 * fields, converts the parameter and permission arrays element by element through their own
 * marshalers, and finally lets the ObjectSoapDOMarshaler base copy the inherited object fields.
 * One shared instance is created at class load.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDOMarshaler;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;

/**
 * Converts a pluggable component between its server form and the older SOAP shape, which has no
 * page component, enabled, id pattern or service type fields.
 */
public class PluggableComponentSoapDOMarshaler extends ObjectSoapDOMarshaler {

    private static SoapMarshaler smInstance = new PluggableComponentSoapDOMarshaler();

    private PluggableComponentSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * Makes a fresh server object on each call, which protectedSoapToRmi then fills in place.
     */
    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException {
        PluggableComponentDO rmiDO = new PluggableComponentDO();
        protectedSoapToRmi(soapObject, rmiDO);
        return rmiDO;
    }

    /**
     * Takes its target as Object so that a subclass can pass a subtype of PluggableComponentDO.
     * Both arguments are cast, so objects of the wrong type raise ClassCastException.
     */
    protected void protectedSoapToRmi(Object soapObject,
            Object rmiObject) throws SoapMarshalingException {
        PluggableComponentSoapDO soapDO = (PluggableComponentSoapDO) soapObject;
        PluggableComponentDO rmiDO = (PluggableComponentDO) rmiObject;

        rmiDO.setName(soapDO.getName());
        rmiDO.setDescription(soapDO.getDescription());
        rmiDO.setBaseurl(soapDO.getBaseurl());
        rmiDO.setGourl(soapDO.getGourl());
        rmiDO.setEndpoint(soapDO.getEndpoint());
        rmiDO.setAdminurl(soapDO.getAdminurl());
        rmiDO.setPrefix(soapDO.getPrefix());
        // Two property pairs are renamed: requirePrefixProject feeds the server's prefixinxml, and
        // requireSCMIntegration feeds isScmRequired. protectedRmiToSoap must mirror both mappings.
        rmiDO.setPrefixinxml(soapDO.getRequirePrefixProject());
        rmiDO.setIsScmRequired(soapDO.getRequireSCMIntegration());
        rmiDO.setPceInputType(soapDO.getPceInputType());
        rmiDO.setPceResultFormat(soapDO.getPceResultFormat());
        rmiDO.setPceDescription(soapDO.getPceDescription());
        rmiDO.setPceTitle(soapDO.getPceTitle());

        PluggableComponentParameterSoapDO[] params = soapDO.getConfigParameters();
        // A client may leave the array out; reading null as empty hands the server a zero-length
        // array instead of null.
        if (params == null) {
            params = new PluggableComponentParameterSoapDO[0];
        }
        PluggableComponentParameterDO[] rmiParams = new PluggableComponentParameterDO[params.length];
        for (int i = 0; i < params.length; i++) {
            rmiParams[i] = (PluggableComponentParameterDO) PluggableComponentParameterSoapDOMarshaler.getInstance().soapToRmi(params[i]);
        }
        rmiDO.setConfigParameters(rmiParams);

        PluggablePermissionSoapDO[] permissions = soapDO.getPermissions();
        // Permissions follow the same null-to-empty rule: with no permissions element, the server
        // gets a zero-length PluggablePermissionDO array.
        if (permissions == null) {
            permissions = new PluggablePermissionSoapDO[0];
        }
        PluggablePermissionDO[] rmiPermissions = new PluggablePermissionDO[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            rmiPermissions[i] = (PluggablePermissionDO) PluggablePermissionSoapDOMarshaler.getInstance().soapToRmi(permissions[i]);
        }
        rmiDO.setPermissions(rmiPermissions);

        // The base class copies the inherited ObjectSoapDO fields last, after this class's own
        // fields.
        super.protectedSoapToRmi(soapObject, rmiObject);
    }

    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        PluggableComponentSoapDO soapDO = new PluggableComponentSoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    /**
     * Mirrors protectedSoapToRmi field for field, reading the two renamed server properties back
     * into requirePrefixProject and requireSCMIntegration.
     */
    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject) throws SoapMarshalingException {
        PluggableComponentSoapDO soapDO = (PluggableComponentSoapDO) soapObject;
        PluggableComponentDO rmiDO = (PluggableComponentDO) rmiObject;

        soapDO.setName(rmiDO.getName());
        soapDO.setDescription(rmiDO.getDescription());
        soapDO.setBaseurl(rmiDO.getBaseurl());
        soapDO.setGourl(rmiDO.getGourl());
        soapDO.setEndpoint(rmiDO.getEndpoint());
        soapDO.setAdminurl(rmiDO.getAdminurl());
        soapDO.setPrefix(rmiDO.getPrefix());
        soapDO.setRequirePrefixProject(rmiDO.getPrefixinxml());
        soapDO.setRequireSCMIntegration(rmiDO.getIsScmRequired());
        soapDO.setPceInputType(rmiDO.getPceInputType());
        soapDO.setPceResultFormat(rmiDO.getPceResultFormat());
        soapDO.setPceDescription(rmiDO.getPceDescription());
        soapDO.setPceTitle(rmiDO.getPceTitle());

        PluggableComponentParameterDO[] params = rmiDO.getConfigParameters();
        // The result has one slot per server element, so count and order are kept; for example,
        // three server parameters become three SOAP parameters in the same order.
        PluggableComponentParameterSoapDO[] soapParams = new PluggableComponentParameterSoapDO[params.length];
        for (int i = 0; i < params.length; i++) {
            soapParams[i] = (PluggableComponentParameterSoapDO) PluggableComponentParameterSoapDOMarshaler.getInstance().rmiToSoap(params[i]);
        }
        soapDO.setConfigParameters(soapParams);

        PluggablePermissionDO[] permissions = rmiDO.getPermissions();
        PluggablePermissionSoapDO[] soapPermissions = new PluggablePermissionSoapDO[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            soapPermissions[i] = (PluggablePermissionSoapDO) PluggablePermissionSoapDOMarshaler.getInstance().rmiToSoap(permissions[i]);
        }
        soapDO.setPermissions(soapPermissions);

        // As on the inbound side, the base marshaler fills the inherited fields after all the
        // others.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
