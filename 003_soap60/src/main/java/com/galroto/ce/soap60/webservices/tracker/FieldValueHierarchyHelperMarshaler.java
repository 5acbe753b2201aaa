/*
 * Translates between a SOAP pair of parallel string arrays and tracker field-value hierarchies. In
 * the SOAP form, names[i] is a value of the parent field and values[i] is the child value tied to
 * it. Going to the server, each parent string is resolved to its key through the given parent
 * field's values, and the pairs are loaded into a FieldValueHierarchyHelper. Going back, a
 * collection of relationship objects is split into the two arrays. Only the child strings are
 * passed through SoapSafeString.
 */
package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.types.SoapNamedValues;
import com.galroto.ce.soap60.webservices.SoapSafeString;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueHierarchyHelper;
import com.jalvinex.sf.server.services.field.FieldValueRelationshipDO;
import com.jalvinex.sf.server.types.FieldValueKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Extends the stateless marshaler base and is reached through a single eagerly created instance,
 * since the class holds no per-call state.
 */
public class FieldValueHierarchyHelperMarshaler extends AbstractStatelessSoapMarshaler {

    private static FieldValueHierarchyHelperMarshaler smSingleton =
            new FieldValueHierarchyHelperMarshaler();

    private FieldValueHierarchyHelperMarshaler() {

    }

    public static FieldValueHierarchyHelperMarshaler getInstance()  {
        return smSingleton;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        // This form is refused with an unchecked exception because resolving parent values needs
        // the parent field. Callers must use the two-argument overload.
        throw new UnsupportedOperationException(
            "Use soapToRmi(soapObject, FieldDO) instead."
        );
    }

    /**
     * The param field needs to be the parent field whose fieldValues are to
     * be used to generate the fieldvaluerelationships.
     */
    public Object soapToRmi(Object soapObject, FieldDO parentField)
    throws SoapMarshalingException {
        if (soapObject == null)  {
            return null;
        }
        SoapNamedValues soapNamedValues = (SoapNamedValues)soapObject;
        String[] parentValues = soapNamedValues.getNames();
        String[] childValues = soapNamedValues.getValues();
        // If either array is null the method returns null (see the else branch), so no helper is
        // built even when the other array is present.
        if (childValues != null && parentValues != null) {
            // The arrays are paired by index, so their lengths must match. For example, three
            // names with two values fails before any lookup is done.
            if (childValues.length != parentValues.length) {
                throw new SoapMarshalingException(
                        "SoapNamedValues: Name/value size conflict.");
            }

            FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
            // Maps each parent value's text to its key. If two values share the same text, the
            // later one in getFieldValues order wins, because put overwrites.
            Map<String, FieldValueKey> allFV =
                    new HashMap<String, FieldValueKey>();
            for (FieldValueDO fv : parentField.getFieldValues()) {
                allFV.put(fv.getValue(), fv.key());
            }

            for (int i = 0; i < childValues.length; i++) {
                String childValue = childValues[i];
                String parentValue = parentValues[i];
                FieldValueKey parentValueKey = allFV.get(parentValue);
                // An unknown parent value aborts the whole conversion with
                // IllegalArgumentException, not SoapMarshalingException. The message is the field
                // name followed by the missing value.
                if (parentValueKey == null) {
                   throw new IllegalArgumentException(
                           parentField.getName() + " does not have "+
                           parentValue
                   );
                }
                // The same parent may appear more than once. For example, names {A, A, B} with
                // values {x, y, z} adds A→x, A→y and B→z.
                fvhh.addRelationship(
                    parentValueKey, childValue);

            }

            return fvhh;
        }
        else {
            return null;
        }
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        if (rmiObject == null) {
            return null;
        }
        // Expects a Collection of FieldValueRelationshipDO. Each iteration appends to both lists,
        // so index i in names and values always comes from the same relationship.
        Collection fieldValueRelationships = (Collection)rmiObject;
        ArrayList parentValueList = new ArrayList();
        ArrayList childValueList  = new ArrayList();

        for (Iterator it = fieldValueRelationships.iterator(); it.hasNext();) {
            FieldValueRelationshipDO fieldValueRelationshipDO = (FieldValueRelationshipDO)it.next();
            parentValueList.add(
                fieldValueRelationshipDO.getParent().getValue());
            // Only child values are made SOAP-safe; parent value text is copied unchanged.
            childValueList.add(
                SoapSafeString.makeSafe(
                    fieldValueRelationshipDO.getChild().getValue()));
        }

        // An empty collection still yields an object, with two empty arrays rather than null.
        SoapNamedValues soapNamedValues = new SoapNamedValues();
        soapNamedValues.setNames((String[])parentValueList.toArray(new String[0]));
        soapNamedValues.setValues((String[])childValueList.toArray(new String[0]));

        return soapNamedValues;
    }


}
