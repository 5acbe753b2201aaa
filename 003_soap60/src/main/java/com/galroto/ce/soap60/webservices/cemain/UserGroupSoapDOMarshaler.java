/*
 * Converts user groups in both directions between UserGroupSoapDO and the server's GroupDO. Each
 * public method makes the target and calls its protected counterpart. That counterpart copies full
 * name and description, then leaves the inherited fields to ObjectSoapDOMarshaler.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.group.GroupDO;

public class UserGroupSoapDOMarshaler extends ObjectSoapDOMarshaler {

    /**
     * Shared instance returned by getInstance.
     */
    private static SoapMarshaler smInstance = new UserGroupSoapDOMarshaler();

    private UserGroupSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        UserGroupSoapDO soapDO = (UserGroupSoapDO) soapObject;
        GroupDO rmiDO = new GroupDO();
        protectedSoapToRmi(soapDO, rmiDO);
        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
                throws SoapMarshalingException {
        UserGroupSoapDO soapDO = (UserGroupSoapDO) soapObject;
        GroupDO rmiDO = (GroupDO) rmiObject;
        // Both fields are copied without null checks or conversion, and the same holds in the
        // other direction.
        rmiDO.setFullName(soapDO.getFullName());
        rmiDO.setDescription(soapDO.getDescription());
        // The superclass runs after the group fields, and this class sets nothing afterwards, so
        // the fields it sets stay as it leaves them.
        super.protectedSoapToRmi(soapObject, rmiObject);
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        UserGroupSoapDO soapDO = new UserGroupSoapDO();
        GroupDO rmiDO = (GroupDO) rmiObject;
        protectedRmiToSoap(soapDO, rmiDO);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
                throws SoapMarshalingException {
        UserGroupSoapDO soapDO = (UserGroupSoapDO) soapObject;
        GroupDO rmiDO = (GroupDO) rmiObject;
        soapDO.setFullName(rmiDO.getFullName());
        soapDO.setDescription(rmiDO.getDescription());
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
