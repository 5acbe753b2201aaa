/*
 * Converts one permission record both ways between the server form, PluggablePermissionDO, and the
 * SOAP form, PluggablePermissionSoapDO, copying it field by field. Callers share the one instance
 * that getInstance hands out, and the class keeps no per-call state. soapToRmi and rmiToSoap
 * mirror each other. The id is wrapped into a GuidKey or unwrapped from one only when it is
 * present. The permission, the admin-tool flag and the dapMappedTo value are copied unchanged.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.types.GuidKey;

/**
 * Converts a permission of an integrated application between its server and SOAP forms.
 */
public class PluggablePermissionSoapDOMarshaler extends AbstractSoapMarshaler {

    private static SoapMarshaler smInstance = new PluggablePermissionSoapDOMarshaler();

    /**
     * Private, so within this class the static field holds the only instance.
     */
    private PluggablePermissionSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject)
            throws SoapMarshalingException {
        PluggablePermissionSoapDO soapDO = (PluggablePermissionSoapDO) soapObject;
        PluggablePermissionDO rmiDO = new PluggablePermissionDO();
        // A null id leaves the server id unset instead of building a GuidKey from null; rmiToSoap
        // applies the same guard in the other direction.
        if (soapDO.getId() != null) {
            rmiDO.setId(new GuidKey(soapDO.getId()));
        }
        rmiDO.setPermission(soapDO.getPermission());
        rmiDO.setIsAdminTool(soapDO.getIsAdminTool());
        rmiDO.setDapMappedTo(soapDO.getDapMappedTo());
        return rmiDO;
    }

    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        PluggablePermissionDO rmiDO = (PluggablePermissionDO) rmiObject;
        PluggablePermissionSoapDO soapDO = new PluggablePermissionSoapDO();
        if (rmiDO.getId() != null) {
            soapDO.setId(rmiDO.getId().getGuid());
        }
        soapDO.setPermission(rmiDO.getPermission());
        soapDO.setIsAdminTool(rmiDO.getIsAdminTool());
        soapDO.setDapMappedTo(rmiDO.getDapMappedTo());
        return soapDO;
    }
}
