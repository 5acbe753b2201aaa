/*
 * Converts a server RelationshipDO into a RelationshipSoapDO; the reverse direction throws
 * SoapMarshalingException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.relationship.RelationshipDO;

public class RelationshipSoapDOMarshaler extends ObjectSoapDOMarshaler {

    private static SoapMarshaler smInstance = new RelationshipSoapDOMarshaler();

    private RelationshipSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("Relationship soap to rmi marshaling is not supported.");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        RelationshipSoapDO soapDO = new RelationshipSoapDO();
        RelationshipDO rmiDO = (RelationshipDO) rmiObject;
        // protectedRmiToSoap is not overridden here, so the ObjectSoapDOMarshaler version fills
        // the inherited fields before the relationship fields below.
        protectedRmiToSoap(soapDO, rmiDO);
        // The target key, origin key and relation type are dereferenced without null checks, so
        // the RelationshipDO must have all three set.
        soapDO.setTargetKey(rmiDO.getTargetKey().getGuid());
        soapDO.setOriginKey(rmiDO.getOriginKey().getGuid());
        // The relation type is sent by name, and only the forward description is copied.
        soapDO.setRelationshipType(rmiDO.getRelationType().getName());
        soapDO.setDescription(rmiDO.getForwardDescription());
        return soapDO;
    }

}
