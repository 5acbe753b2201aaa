/*
 * Converts role paths in both directions between a RolePathList of typed rows and a
 * SoapNamedValues, whose parallel names and values arrays hold each row's type and value at the
 * same index. Unlike the other marshalers in this package both directions are implemented, and
 * getInstance returns one shared instance made when the class loads.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.types.SoapNamedValues;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RolePathRow;

public class RolePathSoapListMarshaler extends AbstractSoapMarshaler {
    private static RolePathSoapListMarshaler smSingleton = new RolePathSoapListMarshaler();

    private RolePathSoapListMarshaler() {
    }

    public static RolePathSoapListMarshaler getInstance() {
        return smSingleton;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        RolePathList rmiList = new RolePathList();
        SoapNamedValues soapList = (SoapNamedValues)soapObject;

        protectedSoapToRmi(soapList, rmiList);

        return rmiList;
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        SoapNamedValues soapList = new SoapNamedValues();
        RolePathList rmiList = (RolePathList)rmiObject;

        protectedRmiToSoap(soapList, rmiList);

        return soapList;
    }


     @Override
     protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        SoapNamedValues soapList = (SoapNamedValues)soapObject;
        RolePathList rmiList = (RolePathList)rmiObject;

        // A null names array counts as zero rows, so an empty SoapNamedValues gives an empty
        // RolePathList.
        String[] pathTypes = soapList.getNames();
        String[] pathValues = soapList.getValues();

        int typeLength = (pathTypes == null ? 0 : pathTypes.length);
        // Values are read by the names' indexes, so the values array must be at least as long as
        // names or an ArrayIndexOutOfBoundsException ends the loop; for example, names a, b with
        // values x, y give rows (a, x) then (b, y).
        for (int i = 0; i < typeLength; i++) {
            RolePathRow rmiRow = new RolePathRow();
            rmiRow.setType(pathTypes[i]);
            rmiRow.setValue(pathValues[i]);

            rmiList.add(rmiRow);
        }
    }

    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        SoapNamedValues soapList = (SoapNamedValues)soapObject;
        RolePathList rmiList = (RolePathList)rmiObject;


        // Both arrays are sized from the list, so an empty list yields two zero-length arrays, not
        // null.
        String[] pathTypes = new String[rmiList.size()];
        String[] pathValues = new String[rmiList.size()];

        int typeLength = (pathTypes == null ? 0 : pathTypes.length);
        for (int i = 0; i < typeLength; i++) {
            // Reads by index, which keeps the rows' order and lines each type up with its value at
            // the same position.
            RolePathRow rmiRow = rmiList.get(i);
            pathTypes[i] = rmiRow.getType();
            pathValues[i] = rmiRow.getValue();
        }

        soapList.setNames(pathTypes);
        soapList.setValues(pathValues);
    }
}
